package com.brarano.app.network;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The cookies of the API: each Set-Cookie of a response is kept (name to value) and sent back
 * with every request. An encrypted response body ("encryption: 1") is 3DES-ECB with a key made
 * from the two session cookies "sid" and "skey": the MD5 of sid + skey (16 bytes), followed by
 * its first 8 bytes again (24 bytes).
 */
class CookieHelper {

    static final String COOKIE_SESSION = "sid";
    static final String COOKIE_KEY = "skey";

    private static final Map<String, String> cookies = new LinkedHashMap<String, String>();

    /**
     * Adds the kept cookies to a request.
     */
    static void AddCookies(Request.Builder builder) {
        StringBuilder header = new StringBuilder();
        synchronized (cookies) {
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                if (header.length() > 0) {
                    header.append("; ");
                }
                header.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        if (header.length() > 0) {
            builder.header("Cookie", header.toString());
        }
    }

    /**
     * Keeps the cookies that a response sets and returns the session cookies {sid, skey} (an
     * entry is null while the server never set it).
     */
    static String[] SaveCookies(Response response) {
        List<String> setCookies = response.headers("Set-Cookie");
        synchronized (cookies) {
            for (String setCookie : setCookies) {
                String pair = setCookie.split(";", 2)[0];
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String name = pair.substring(0, eq).trim();
                String value = pair.substring(eq + 1).trim();
                if (value.isEmpty()) {
                    cookies.remove(name);
                } else {
                    cookies.put(name, value);
                }
            }
            return new String[] { cookies.get(COOKIE_SESSION), cookies.get(COOKIE_KEY) };
        }
    }

    /**
     * The 24-byte 3DES key made from the two session cookies.
     */
    static byte[] getKey(String session, String key) throws NoSuchAlgorithmException {
        String seed = (session == null ? "" : session) + (key == null ? "" : key);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8));
        byte[] desKey = new byte[24];
        System.arraycopy(md5, 0, desKey, 0, 16);
        System.arraycopy(md5, 0, desKey, 16, 8);
        return desKey;
    }
}
