/*
 * Computes MD5 digests as 32-character lowercase hex strings, returning null when hashing fails.
 */
package com.brarano.app.util;

import java.security.MessageDigest;

public class Md5Util {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String src) {
        String result = null;
        try {
            // getBytes uses the platform default charset, so a non-ASCII input can hash
            // differently on platforms with a different default. A null input is caught here and
            // yields null.
            result = md5Hex(src.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String md5Hex(byte[] src) {
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(src);

            byte[] md5Bytes = md5.digest();

            char[] str = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = md5Bytes[i];
                // The byte is sign-extended when promoted, but the mask keeps only the high
                // nibble; 0xAB gives 'a' here and 'b' on the next line.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
