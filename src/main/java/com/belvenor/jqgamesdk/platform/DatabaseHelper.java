/*
 * Opens the SDK's SQLite file at version 1 and, the first time, creates its one account table. The
 * table holds uid, account, pwd, token, phone and login_type as text and timestamp as an integer.
 */
package com.belvenor.jqgamesdk.platform;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved accounts database that AccountDatabase reads and writes.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "jqgamesdk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE account (uid TEXT, account TEXT, pwd TEXT, token TEXT, timestamp INTEGER, login_type TEXT, phone TEXT)");
    }

    /**
     * SQLiteOpenHelper calls this only when the constructor's version is above the stored one; it
     * leaves the table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
