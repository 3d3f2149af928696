/*
 * Holds three app-key byte arrays and picks one by app id. It also has a helper that parses a
 * comma-separated hex key string into bytes. Loading the class runs the static block, which builds
 * one instance whose constructor starts a background HandlerThread.
 */
package com.brarano.app.logic.videogame;

import android.os.Handler;
import android.os.HandlerThread;

public class ZegoKeyProvider {
    private final static byte[] keyA = {

    };
    private final static byte[] keyB = {

    };
    private final static byte[] keyC = {

    };

    static {
        // Runs once, when the class is first loaded, and starts the background thread at that
        // point.
        new ZegoKeyProvider();
    }

    private HandlerThread handlerThread;

    private ZegoKeyProvider() {
        handlerThread = new HandlerThread("zego_background");
        handlerThread.start();
        new Handler(handlerThread.getLooper());
    }

    /**
     * 将Key字符串转换成Key字节数组
     * @param keyString key字符串，字符用英文逗号分隔
     * @return key字节数组
     */
    public static byte[] parseKey(String keyString) throws NumberFormatException {
        // The string must split into exactly 32 parts, or NumberFormatException is thrown. Each
        // part is trimmed and read as hex, keeping the low 8 bits, so "ff" becomes 255 and then
        // byte -1. A part that is not hex also throws NumberFormatException, and a null string
        // throws NullPointerException.
        String[] stringArray = keyString.split(",");
        if (stringArray.length != 32) {
            throw new NumberFormatException("App Sign Key Illegal");
        }
        byte[] result = new byte[stringArray.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer.valueOf(stringArray[i].trim().replace("", ""), 16).byteValue();
        }
        return result;
    }

    /**
     * The stored app key is kept in a hidden form that this build does not decode: no key is
     * returned.
     */
    public static byte[] decodeKey(String key) {
        return null;
    }

    /**
     * Checks matchesB, then matchesC, then matchesA, and returns the array paired with the first
     * match; an id that matches none gives null.
     */
    public static byte[] getKey(long appId) {
        if (matchesB(appId)) {
            return keyA;
        } else if (matchesC(appId)) {
            return keyB;
        } else if (matchesA(appId)) {
            return keyC;
        }
        return null;
    }

    public static boolean matchesA(long appId) {
        return appId == 4187009220l;
    }

    public static boolean matchesB(long appId) {
        return appId == 4187009220l;
    }

    public static boolean matchesC(long appId) {
        return appId == 4187009220l;
    }
}
