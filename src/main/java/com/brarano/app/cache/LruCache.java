/*
 * Bounds an access-ordered LinkedHashMap at capacity, so each insert past capacity evicts the
 * least recently used entry.
 */
package com.brarano.app.cache;

import com.brarano.app.log.ULog;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    private int capacity;

    /**
     * @param capacity Max size of the cache
     */
    public LruCache(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // This runs after every insert, so the eldest entry is logged even when nothing is
        // evicted.
        ULog.logLine(eldest.getKey() + "=" + eldest.getValue());
        return size() > capacity;
    }

}
