/*
 * Stores login accounts in an SQLite table named account, one row per uid, through a single static
 * connection that is opened lazily and shared by every method. saveAccount stamps the row with the
 * current time, updates it if the uid already exists and inserts it otherwise, then closes the
 * connection. The query methods open the connection, return a live Cursor and leave the connection
 * open, so callers close the Cursor before calling closeDatabase.
 */
package com.belvenor.jqgamesdk.platform;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvenor.jqgamesdk.utils.AppContextUtils;

import java.util.Date;

public class AccountDatabase {
    private static SQLiteDatabase database = null;

    /* 保存账号 */
    public static void saveAccount(String uid, String account, String pwd,
                                   String token, String loginType, String phone) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("account", account);
        values.put("pwd", pwd);
        values.put("token", token);
        // Milliseconds since the epoch; queryAccounts() sorts on it, so the most recently saved
        // account comes first.
        values.put("timestamp", (new Date()).getTime());
        values.put("login_type", loginType);
        values.put("phone", phone);

        openDatabase();
        // This lookup chooses between update and insert; if several rows share the uid, the update
        // rewrites all of them.
        Cursor cursor = database.query("account", null, "uid = ?", new String[]{uid}, null, null, null);
        try {
            int count = cursor.getCount();
            if (count > 0) {
                //更新
                database.update("account", values, "uid = ?", new String[]{uid});
            } else {
                //新增
                database.insert("account", null, values);
            }
        } finally {
            cursor.close();
            // Runs even when the query, insert or update throws, so the connection never stays
            // open after a save.
            closeDatabase();
        }
    }

    /* 查询所有账号 */
    public static Cursor queryAccounts() {
        openDatabase();
        // The caller owns the returned Cursor and must close it.
        return database.query("account", null, null, null, null, null, "timestamp DESC");
    }

    /* 查询条件查询账号 */
    public static Cursor queryAccounts(String whereClause, String[] whereArgs) {
        openDatabase();
        return database.query("account", null, whereClause, whereArgs, null, null, null);
    }

    /* 删除账号 */
    public static void deleteAccount(String whereClause, String[] whereArgs) {
        openDatabase();
        database.delete("account", whereClause, whereArgs);
    }

    /*打开数据库*/
    private static void openDatabase() {
        // The connection is built once and reused until closeDatabase sets the field back to null.
        if (database == null) {
            SQLiteOpenHelper helper = new DatabaseHelper(AppContextUtils.getContext());
            database = helper.getWritableDatabase();
        }
    }

    /* 关闭数据库 */
    public static void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
