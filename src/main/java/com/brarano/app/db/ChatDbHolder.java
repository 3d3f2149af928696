package com.brarano.app.db;

import com.brarano.app.core.MeowApp;

import orm.sqlite.core.OrmDatabase;

public class ChatDbHolder {

    /**
     * Set once when the class loads, from the uid logged in at that time; a later login keeps the
     * old database name.
     */
    public static String dbName = "MeowChatDB_" + MeowApp.getInstance().getLoginUid();
    public static OrmDatabase database;

    public OrmDatabase getDatabase() {
        // The handle is static, so every holder shares the first database opened, at schema
        // version 1.
        if (database == null) {
            database = OrmDatabase.create(
                    MeowApp.getAppContext(),
                    dbName, 1, new OrmDatabase.UpgradeListener() {
                        @Override
                        public void onUpgrade(OrmDatabase db, int oldVersion, int newVersion) {
                            // Sends the upgrade to the subclass's override; this base class has no
                            // upgrade steps of its own.
                            ChatDbHolder.this.onUpgrade(db, oldVersion, newVersion);
                        }
                    });
            database.setAllowTransaction(true);
            database.setDebug(false);
        }
        return database;
    }

    public void onUpgrade(OrmDatabase sqliteDb, int oldVersion, int newVersion) {
        throw null;
    }
}
