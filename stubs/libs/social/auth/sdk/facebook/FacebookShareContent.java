// Part of the in-house sign-in and share SDK (no registry serves it; a plain stand-in, see SsoManager):
// content shared to Facebook.
package social.auth.sdk.facebook;

import social.auth.sdk.share.ShareContent;

public class FacebookShareContent extends ShareContent {
}
