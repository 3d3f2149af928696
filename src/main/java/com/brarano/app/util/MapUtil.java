/*
 * True when the map is null or holds no entries.
 */
package com.brarano.app.util;

import java.util.Map;

public class MapUtil {
    public static boolean isEmpty(Map map) {
        if (map == null || map.isEmpty()) {
            return true;
        }
        return false;
    }
}
