package com.brarano.app.db;

import com.brarano.app.core.MeowApp;

import orm.sqlite.core.OrmDatabase;

public class ChatDbHolder {

    /**
     * Set when the class loads, from the uid logged in at that time; a later login replaces it
     * with the new uid's database name when the database is next requested.
     */
    public static String dbName = "MeowChatDB_" + MeowApp.getInstance().getLoginUid();
    public static OrmDatabase database;

    public OrmDatabase getDatabase() {
        // The handle is static, so every holder shares the database opened for the current login,
        // at schema version 2: a database made at version 1 gets the upgrade (see ChatDbMigration).
        String currentName = "MeowChatDB_" + MeowApp.getInstance().getLoginUid();
        if (database == null || !currentName.equals(dbName)) {
            dbName = currentName;
            database = OrmDatabase.create(
                    MeowApp.getAppContext(),
                    dbName, 2, new OrmDatabase.UpgradeListener() {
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
