package com.brarano.app.data.social;

import com.brarano.app.share.ShareManager2;

import java.util.Map;

/**
 * Events of the social sign-in (Google, Facebook).
 */
public class SocialLoginEvents {

    private SocialLoginEvents() {
    }

    /**
     * The result of a social sign-in, posted by ShareManager2: platform, code (0 success, 1
     * failure, 900 cancelled) and the parameters the platform returned.
     */
    public static class ShareResult extends ShareManager2.ShareResult {
        public Map<String, String> getParams() {
            return getExtras();
        }
    }
}
