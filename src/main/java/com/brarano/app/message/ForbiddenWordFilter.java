/*
 * Keeps a map from a word category to its forbidden words and answers whether a text contains any
 * word of a given category. Loading runs in two stages on a BaseHandler. When nothing is in
 * memory, refreshWords first reads the JSON file cache on the async thread; once the main thread
 * has that result, it asks the server for words newer than the timestamp kept in AppPrefs. A newer
 * server list replaces the map, its timestamp is saved, and the list is written back to the file
 * cache on the async thread.
 */
package com.brarano.app.message;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.brarano.app.data.FileCache;
import com.brarano.app.data.MediaCache;
import com.brarano.app.protocol.ForbiddenWords.ForbiddenWordsRequest;
import com.brarano.app.protocol.ForbiddenWords.ForbiddenWordsResponse;
import com.brarano.app.log.ULog;
import com.brarano.app.network.RequestManager;
import com.brarano.app.thread2.BaseHandler;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.util.MapUtil;

import java.util.HashMap;

public class ForbiddenWordFilter extends BaseHandler {

    private final static int MSG_WRITE = 1;
    private final static int MSG_READ = 2;
    private final static String forbiddenWordsCacheFile = "forbiddenwords";
    private static ForbiddenWordFilter single = new ForbiddenWordFilter();
    private HashMap<String, String[]> mapForbiddenWords;
    /**
     * Set by refreshWords and cleared only when a message other than a read reaches the main
     * thread, so refresh calls made in between are dropped.
     */
    private boolean isRefreshing = false;

    private ForbiddenWordFilter() {
        super();
    }

    /**
     * 请求网络获取最新的过滤词
     */
    private void getForbiddenWordsFromNet() {
        String localTs = AppPrefs.getForbiddenWords();
        ULog.logLine("local forbidden words ts=:" + localTs);
        ForbiddenWordsRequest req = new ForbiddenWordsRequest();
        req.setTs(localTs);
        // This handler is passed as the callback, and onMainThread handles the reply in its
        // non-read branch, reading "result", "req" and "resp" from the Bundle.
        RequestManager.getInstance().request(req, this);
    }

    public static ForbiddenWordFilter getSingleton() {
        return single;
    }

    /**
     * Case-insensitive substring test. For source "Bad Word here" and a type whose words include
     * "word", "BAD WORD HERE" contains "WORD", so the result is true. Returns false for empty
     * input, before any words are loaded, or for a type with no list.
     */
    public boolean isMatched(String source, String type) {

        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(type)) {
            return false;
        }

        if (mapForbiddenWords == null) {
            return false;
        }

        String[] separators = mapForbiddenWords.get(type);

        if (separators == null || separators.length == 0) {
            return false;
        }

        // 忽略大小写
        source = source.toUpperCase();

        for (String str : separators) {
            str = str.toUpperCase();
            if (source.contains(str)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onAsynThread(Message msg) {
        if (msg == null) {
            return;
        }
        if (msg.what == MSG_READ) {
            Bundle data = new Bundle();
            // Reading here and writing at MSG_WRITE use the same cache slot 8 and file name, so
            // the two must be changed together.
            String content = FileCache.readString(MediaCache.getFilePath(8, forbiddenWordsCacheFile));

            ULog.logLine("read forbidden words:" + content);
            HashMap<String, String[]> words = null;
            try {
                words = new Gson().fromJson(content, new TypeToken<HashMap<String, String[]>>() {
                }.getType());
            } catch (JsonParseException e) {
                ULog.logLine("parse forbidden words failed:" + e.getMessage());
            }
            // A failed parse or an empty map leaves "list" out of the Bundle, so the main thread
            // sets the map to null and still goes on to the network request.
            if (!MapUtil.isEmpty(words)) {
                data.putSerializable("list", words);
            }
            msg.setData(data);
        } else if (msg.what == MSG_WRITE) {
            Bundle data = msg.getData();
            if (data == null) {
                return;
            }
            HashMap<String, String[]> words = (HashMap<String, String[]>) data.getSerializable("list");
            ULog.logLine("write forbidden words:" + words.toString());
            FileCache.put(8, forbiddenWordsCacheFile, words);
        }

        // Read and write messages both go on to the main thread; a write message carries no "req",
        // so there it only clears isRefreshing.
        sendToMainThread(msg);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMainThread(Message msg) {
        if (msg == null || msg.getData() == null) {
            return;
        }
        Bundle data = msg.getData();
        int resultCode = data.getInt("result");
        if (data == null) {
            return;
        }
        if (msg.what == MSG_READ) {
            mapForbiddenWords = (HashMap<String, String[]>) data.getSerializable("list");
            // 在接入读完本地数据以后，再去请求网络的最新的结果
            getForbiddenWordsFromNet();
        } else { // 网络返回
            isRefreshing = false;
            ForbiddenWordsRequest req = (ForbiddenWordsRequest) data.getSerializable("req");
            ForbiddenWordsResponse resp = (ForbiddenWordsResponse) data.getSerializable("resp");

            if (resultCode == 0 && req != null && resp != null) { // 成功
                String newTs = resp.getTs();
                String originTs = req.getTs();

                if (!TextUtils.isEmpty(newTs)) {
                    // The server list is taken only when the server sends a non-empty timestamp
                    // that differs from the one sent; an equal timestamp keeps the current map.
                    if (!newTs.equals(originTs)) {
                        ULog.logLine("server forbidden words ts=:" + newTs);
                        AppPrefs.setForbiddenWords(newTs);
                        mapForbiddenWords = resp.getMapWords();
                        Message cachemsg = Message.obtain();
                        cachemsg.what = MSG_WRITE;
                        Bundle cachedata = new Bundle();
                        cachedata.putSerializable("list", mapForbiddenWords);
                        cachemsg.setData(cachedata);
                        sendToAsynThread(cachemsg);
                    }
                }

            }
        }
    }

    /**
     * 先加载缓存，在获取最新数据
     */
    public void refreshWords() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        if (mapForbiddenWords == null) { // 从缓存从加载数据
            Message msg = Message.obtain();
            msg.what = MSG_READ;
            sendToAsynThread(msg);
        } else {
            getForbiddenWordsFromNet();
        }
    }

}
