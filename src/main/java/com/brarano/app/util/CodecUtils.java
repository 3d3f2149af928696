package com.brarano.app.util;

import android.util.Base64;

/**
 * Base64 coding of cached content; flags are android.util.Base64 flags.
 */
public class CodecUtils {

    public static byte[] encode(byte[] data, int flags) {
        return Base64.encode(data, flags);
    }

    public static byte[] decode(byte[] data, int flags) {
        return Base64.decode(data, flags);
    }
}
