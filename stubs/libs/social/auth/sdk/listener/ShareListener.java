// Part of the in-house sign-in and share SDK (no registry serves it; a plain stand-in, see SsoManager):
// the result of a share.
package social.auth.sdk.listener;

import social.auth.sdk.SsoPlatform;

public interface ShareListener {
    void onError(SsoPlatform platform, String message, int statusCode);

    void onComplete(SsoPlatform platform);

    void onCancel(SsoPlatform platform);
}
