/*
 * Tests the static AccountDatabase helpers, which save, query and delete accounts keyed by uid.
 * Queries take an optional selection with arguments, and unfiltered results come back newest
 * first.
 */
package com.belvenor.jqgamesdk.platform;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.belvenor.jqgamesdk.SdkTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AccountDatabaseTest extends SdkTestBase {

    /**
     * Flattens each row to "uid/token" and closes the cursor once every row has been read.
     */
    private static List<String> rows(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(cursor.getColumnIndex("uid")) + "/" + cursor.getString(cursor.getColumnIndex("token")));
        }
        cursor.close();
        return rows;
    }

    @Test
    public void savedAccountsAreListedNewestFirstFoundAndDeleted() throws Exception {
        AccountDatabase.saveAccount("1", "amy", "pw1", "t1", "account", "");
        // The short sleep keeps the two saves apart in time so the newest-first ordering is well
        // defined.
        Thread.sleep(5);
        AccountDatabase.saveAccount("2", "ben", "pw2", "t2", "phone", "13800000000");

        assertEquals(List.of("2/t2", "1/t1"), rows(AccountDatabase.queryAccounts()));
        assertEquals(List.of("2/t2"), rows(AccountDatabase.queryAccounts("login_type = ?", new String[] {"phone"})));
        AccountDatabase.deleteAccount("uid = ?", new String[] {"2"});
        assertEquals(List.of("1/t1"), rows(AccountDatabase.queryAccounts()));
    }

    @Test
    public void savingAKnownUidUpdatesItInsteadOfAddingARow() throws Exception {
        AccountDatabase.saveAccount("1", "amy", "pw1", "t1", "account", "");
        // A second save for uid "1" replaces its token ("t1" becomes "t9") and adds no row.
        AccountDatabase.saveAccount("1", "amy", "pw1", "t9", "account", "");

        assertEquals(List.of("1/t9"), rows(AccountDatabase.queryAccounts()));
    }
}
