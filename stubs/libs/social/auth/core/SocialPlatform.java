// Part of the in-house sign-in and share SDK (no registry serves it; a plain stand-in, see
// SsoManager): the platforms under the SDK's core name, one for one with SsoPlatform's.
package social.auth.core;

public enum SocialPlatform {
    GOOGLE, FACEBOOK, TWITTER
}
