/*
 * Opens a SQLite database named "udb_" plus the logged-in user's uid at schema version 1, so each
 * account gets its own file. No tables are created, and an upgrade just reruns the empty onCreate.
 */
package com.brarano.app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarano.app.core.MeowApp;

class UserDatabaseHelper extends SQLiteOpenHelper {
    public UserDatabaseHelper(Context context) {
        super(context, "udb_" + MeowApp.getInstance().getLoginUid(), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onCreate(database);
    }
}
