/*
 * Keeps the ignored-app list as rows of one text column in an SQLite table that SQLiteOpenHelper
 * opens on first use; callers add or remove one package name at a time and read the whole list
 * back at once.
 */
package com.wellalia.speedbooster.devbrous.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the package names of the ignored apps.
 */
public class SaveModeDataBase extends SQLiteOpenHelper {
    private static final String TABLE_IGNORE_APP = "ignore_app";
    private static final String KEY_PKG = "pkg";

    public SaveModeDataBase(Context context) {
        super(context, "save_mode.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column has no key or unique constraint, so inserting the same package twice stores
        // two rows.
        db.execSQL("CREATE TABLE " + TABLE_IGNORE_APP + " (" + KEY_PKG + " TEXT)");
    }

    /**
     * The version passed to the constructor is fixed at 1, so this empty upgrade is not reached
     * until that number is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Without ORDER BY, rows come back in whatever order SQLite returns them; an empty table gives
     * an empty list.
     */
    public ArrayList<String> getIgnoreApp() {
        ArrayList<String> list = new ArrayList<String>();
        Cursor cursor = getReadableDatabase().query(TABLE_IGNORE_APP, new String[]{KEY_PKG},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    public void insertIgnoreApp(String pkg) {
        ContentValues values = new ContentValues();
        values.put(KEY_PKG, pkg);
        getWritableDatabase().insert(TABLE_IGNORE_APP, null, values);
    }

    public void deleteIgnoreApp(String pkg) {
        // The bound argument matches by exact text, so letter case must agree, and every duplicate
        // row for that name is removed.
        getWritableDatabase().delete(TABLE_IGNORE_APP, KEY_PKG + " = ?", new String[]{pkg});
    }
}
