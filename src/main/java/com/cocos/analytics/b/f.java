package com.cocos.analytics.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cocos.analytics.CAAgent;

/**
 * The record store: events waiting for upload, in an SQLite database in CAAgent's context.
 */
public final class f {
    /**
     * Null until a() succeeds; c, the insert, d and the delete all assume it is open.
     */
    private static SQLiteDatabase a = null;

    /**
     * Opens or creates the store; false without a context.
     */
    public static boolean a() {
        Context context = CAAgent.sharedInstance().getContext();
        if(context == null) {
            return false;
        }
        a = context.openOrCreateDatabase("cocos_analytics.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS keeps the rows of earlier runs. AUTOINCREMENT never reuses an id, so id
        // order is insertion order.
        a.execSQL("CREATE TABLE IF NOT EXISTS records (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data BLOB)");
        return true;
    }

    public static boolean b() {
        return a != null && a.isOpen();
    }

    public static long c() {
        return DatabaseUtils.queryNumEntries(a, "records");
    }

    public static void a(String type, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("data", data);
        // SQLiteDatabase.insert reports failure by returning -1 rather than by throwing.
        a.insert("records", null, values);
    }

    /**
     * The oldest records, at most one batch: id, type and data.
     */
    static Cursor d() {
        // Oldest first, at most 50: of 51 records, 50 go and one waits for the next check.
        return a.query("records", new String[] {"id", "type", "data"}, null, null, null, null, "id", "50");
    }

    /**
     * Deletes the records up to the last one of a batch that was sent.
     */
    static void a(long lastId) {
        // A bound parameter; every id up to lastId goes, including any gap.
        a.delete("records", "id <= ?", new String[] {String.valueOf(lastId)});
    }
}
