/*
 * Singleton ChatDbHolder subclass that supplies the upgrade step ChatDbHolder.getDatabase
 * registers when it opens the per-login database at version 2. The upgrade creates the ChatSession
 * table and then adds ten columns to ChatMessage, and reset drops the singleton and asks for the
 * database again.
 */
package com.brarano.app.db;

import com.brarano.app.data.model.ChatSession;

import orm.sqlite.core.OrmDatabase;

public class ChatDbMigration extends ChatDbHolder {

    /**
     * Created lazily by getInstance without locking.
     */
    private static ChatDbMigration instance;

    private ChatDbMigration() {
    }

    public static ChatDbMigration getInstance() {
        if (instance == null) {
            instance = new ChatDbMigration();
        }
        return instance;
    }

    /**
     * Does nothing unless the version rises; every statement shares one try, so the first one that
     * fails, such as adding a column that already exists, prints its trace and skips every
     * statement after it.
     */
    @Override
    public synchronized void onUpgrade(final OrmDatabase db, int oldVersion, int newVersion) {
        if (newVersion <= oldVersion) {
            return;
        }
        // run() executes on the calling thread; no new thread is started
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    db.createTable(ChatSession.class);

                    db.execSql("ALTER TABLE ChatMessage ADD chatType int default 0;");
                    db.execSql("ALTER TABLE ChatMessage ADD gid text;");
                    db.execSql("ALTER TABLE ChatMessage ADD gname text;");
                    db.execSql("ALTER TABLE ChatMessage ADD mcount int default 0;");
                    db.execSql("ALTER TABLE ChatMessage ADD mlimit int default 0;");
                    db.execSql("ALTER TABLE ChatMessage ADD mute int default 0;");
                    db.execSql("ALTER TABLE ChatMessage ADD notice text;");
                    db.execSql("ALTER TABLE ChatMessage ADD ownership text;");
                    db.execSql("ALTER TABLE ChatMessage ADD membersJson text;");
                    db.execSql("ALTER TABLE ChatMessage ADD extraData text;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).run();
    }

    /**
     * getDatabase reopens only when the shared static handle is null or the login uid has changed,
     * because reset does not clear that handle.
     */
    public synchronized void reset() {
        instance = null;
        getInstance();
        getDatabase();
    }
}
