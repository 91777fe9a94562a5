/*
 * Stores favourite quotes in a separate writable SQLite database through SQLiteOpenHelper, which
 * runs onCreate the first time the file is opened. Each public method opens a database, runs one
 * query, insert or delete, and closes it in a finally block, so no connection stays open between
 * calls. Rows are keyed by ql_id, which the UNIQUE constraint keeps to one row per quote.
 */
package com.database.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites, kept in their own writable database.
 */
public class DataBaseHelperFav extends SQLiteOpenHelper {

    private static final String DB_NAME = "favorites.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file and calls
     * onUpgrade when this one is higher.
     */
    private static final int DB_VERSION = 1;

    private static final String TABLE = "favorites";

    public DataBaseHelperFav(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id keeps insertion order; ql_id is the quote's id and appears at most once.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "ql_id TEXT NOT NULL UNIQUE, "
                + "quote TEXT NOT NULL, "
                + "cat_id TEXT, "
                + "q_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }

    /** All favourites in the order they were added; never null. */
    public List<PojoFav> getAllData() {
        List<PojoFav> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Ordering by the autoincrement id returns favourites oldest first; the four columns are
        // then read by index in the order they are listed here.
        try (Cursor cursor = db.query(TABLE, new String[] {"ql_id", "quote", "cat_id", "q_id"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new PojoFav(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3)));
            }
        } finally {
            db.close();
        }
        return list;
    }

    public boolean isFavorite(String qlId) {
        SQLiteDatabase db = getReadableDatabase();
        // The limit "1" stops at the first match, and moveToFirst is true only when a row exists;
        // String.valueOf turns a null id into the text "null", which is looked up like any other
        // id.
        try (Cursor cursor = db.query(TABLE, new String[] {"id"}, "ql_id = ?",
                new String[] {String.valueOf(qlId)}, null, null, null, "1")) {
            return cursor.moveToFirst();
        } finally {
            db.close();
        }
    }

    /** Adds a favourite; does nothing if this quote is already a favourite. */
    public void addFavorite(String qlId, String quote, String catId, String qId) {
        ContentValues values = new ContentValues();
        values.put("ql_id", String.valueOf(qlId));
        values.put("quote", quote == null ? "" : quote);
        values.put("cat_id", catId);
        values.put("q_id", qId);
        SQLiteDatabase db = getWritableDatabase();
        try {
            // CONFLICT_IGNORE skips the insert when this ql_id is already stored, so a second add
            // keeps the first row and its place in the order.
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } finally {
            db.close();
        }
    }

    public void deleteFavorite(String qlId) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // Deleting an id that is not stored removes no rows and raises no error.
            db.delete(TABLE, "ql_id = ?", new String[] {String.valueOf(qlId)});
        } finally {
            db.close();
        }
    }
}
