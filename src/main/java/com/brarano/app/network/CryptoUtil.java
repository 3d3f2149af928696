package com.brarano.app.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stream reading, the 3DES-ECB decryption of encrypted response bodies and pattern look-ups in
 * the websocket messages.
 */
public class CryptoUtil {

    public static byte[] InputStreamToByte(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    public static String inputStream2String(InputStream in) throws IOException {
        return new String(InputStreamToByte(in), StandardCharsets.UTF_8);
    }

    /**
     * Decrypts data with 3DES (DESede) in ECB mode and PKCS5 padding under a 24-byte key.
     */
    public static byte[] decryptThreeDESECB(byte[] data, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return cipher.doFinal(data);
    }

    /**
     * The second group of the first match of regex in input, or null when nothing matches.
     */
    public static String parserPattern(String regex, String input) {
        if (input == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(input);
        if (matcher.find() && matcher.groupCount() >= 2) {
            return matcher.group(2);
        }
        return null;
    }
}
