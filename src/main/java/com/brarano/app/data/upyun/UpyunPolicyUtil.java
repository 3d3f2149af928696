package com.brarano.app.data.upyun;

import android.util.Base64;

import com.brarano.app.util.Md5Util;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Policy and signature of the UPYUN form API: the policy is the Base64 of a JSON object with the
 * bucket, the save key, the expiry (Unix seconds) and further parameters; the signature is the
 * MD5 (hex) of "policy&form-api-key".
 */
public class UpyunPolicyUtil {

    public static String makePolicy(String saveKey, long expiration, String bucket,
            Map<String, Object> params) throws UpyunException {
        if (saveKey == null || saveKey.isEmpty()) {
            throw new UpyunException("save-key is missing");
        }
        if (bucket == null || bucket.isEmpty()) {
            throw new UpyunException("bucket is missing");
        }
        if (expiration <= 0) {
            throw new UpyunException("expiration is missing");
        }
        Map<String, Object> policy = new LinkedHashMap<String, Object>();
        policy.put("bucket", bucket);
        policy.put("save-key", saveKey);
        policy.put("expiration", expiration);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    policy.put(entry.getKey(), entry.getValue());
                }
            }
        }
        String json = new Gson().toJson(policy);
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String makeSignature(String source) {
        return Md5Util.md5Hex(source.getBytes(StandardCharsets.UTF_8));
    }
}
