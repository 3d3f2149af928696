package com.brarano.app.ui;

/**
 * Shortcuts of the profile and password screens to their next pages, dispatched through
 * {@link PageRouter}.
 */
public class Navigator {

    private Navigator() {
    }

    /** Gifts the user received. */
    public static void openUserGifts(String userId) {
        PageRouter.openGiftReceived(userId);
    }

    /** The user's page in the call screen, which lists the comments the user received. */
    public static void openComments(String userId) {
        PageRouter.openProfile(userId);
    }

    public static void openLogin() {
        PageRouter.openLoginPage();
    }
}
