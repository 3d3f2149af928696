// Part of the in-house sign-in and share SDK (no registry serves it; a plain stand-in, see SsoManager):
// the platforms under the SDK's core name; they are the SsoPlatform values.
package social.auth.core;

import social.auth.sdk.SsoPlatform;

public final class SocialPlatform {
    public static final SsoPlatform GOOGLE = SsoPlatform.GOOGLE;
    public static final SsoPlatform FACEBOOK = SsoPlatform.FACEBOOK;
    public static final SsoPlatform TWITTER = SsoPlatform.TWITTER;

    private SocialPlatform() {
    }
}
