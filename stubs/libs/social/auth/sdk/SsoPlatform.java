// Part of the in-house sign-in and share SDK (no registry serves it; a plain stand-in, see SsoManager):
// the platforms.
package social.auth.sdk;

public enum SsoPlatform {
    GOOGLE, FACEBOOK, TWITTER
}
