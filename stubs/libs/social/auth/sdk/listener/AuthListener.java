// Part of the in-house sign-in and share SDK (no registry serves it; a plain stand-in, see SsoManager):
// the result of a sign-in.
package social.auth.sdk.listener;

import java.util.Map;

import social.auth.sdk.SsoPlatform;

public interface AuthListener {
    void onComplete(SsoPlatform platform, Map<String, String> data);

    void onError(SsoPlatform platform, String message, int statusCode);

    void onCancel(SsoPlatform platform);
}
