package com.brarano.app.data;

/**
 * Blocks users. The block list is kept on the server by GameListManager (removeFavorite adds a
 * user to it, reloads the list and drops the user's chat session).
 */
public class BlacklistManager {

    private static BlacklistManager instance = new BlacklistManager();

    private BlacklistManager() {
    }

    public static BlacklistManager getInstance() {
        return instance;
    }

    public void block(String uid) {
        GameListManager.getInstance().removeFavorite(uid);
    }
}
