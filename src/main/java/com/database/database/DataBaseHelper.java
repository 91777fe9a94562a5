package com.database.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only access to the quotes database bundled in assets/quotes.db.
 * The asset is copied once to the app's database directory, then opened read-only.
 */
public class DataBaseHelper {

    private static final String TAG = "DataBaseHelper";
    private static final String DB_NAME = "quotes.db";

    // One lock for every instance, so two copies never run at the same time.
    private static final Object LOCK = new Object();

    private final Context context;

    public DataBaseHelper(Context context) {
        // The application context is kept so a helper that lives longer than an activity does not
        // hold on to it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Copies the bundled database to the database path if it is not there yet.
     * Written to a temp file and renamed, so a half-copied file is never opened.
     */
    public void createDataBase() throws IOException {
        synchronized (LOCK) {
            File dbFile = context.getDatabasePath(DB_NAME);
            // An existing file is kept as is, so a changed asset reaches only devices that have no
            // file yet.
            if (dbFile.exists()) {
                return;
            }
            File dir = dbFile.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            // A leftover temp file from an earlier failed copy is overwritten from the start by
            // FileOutputStream.
            File tmpFile = new File(dbFile.getPath() + ".tmp");
            try (InputStream in = context.getAssets().open(DB_NAME);
                 OutputStream out = new FileOutputStream(tmpFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // The partial file is removed so the next call starts the copy over.
                tmpFile.delete();
                throw e;
            }
            // If the rename fails, the temp file is dropped and the next call tries the whole copy
            // again.
            if (!tmpFile.renameTo(dbFile)) {
                tmpFile.delete();
                throw new IOException("Cannot rename " + tmpFile + " to " + dbFile);
            }
        }
    }

    /** All categories, ordered by id. */
    public ArrayList<Pojo> getAllContacts() {
        return query("SELECT cat_id, cat_name, table_name FROM categories ORDER BY cat_id", null,
                (cursor, pojo) -> {
                    pojo.setQ_CatId(cursor.getString(0));
                    pojo.setQ_CatName(cursor.getString(1));
                    pojo.setQTableName(cursor.getString(2));
                });
    }

    /** The quotes of the category with this id, in order. */
    public List<Pojo> getAllContactsList(String id, String categoryName) {
        // Rows with the same q_id keep a stable order through ql_id.
        return query("SELECT ql_id, quote, cat_id, q_id FROM quotes WHERE cat_id = ? ORDER BY q_id, ql_id",
                new String[] {id}, (cursor, pojo) -> {
                    pojo.setQL_Id(cursor.getString(0));
                    pojo.setQL_Quotes(cursor.getString(1));
                    pojo.setQL_CatId(cursor.getString(2));
                    pojo.setQL_QId(cursor.getString(3));
                });
    }

    /**
     * Fills one Pojo from the current row; columns are read by their position in the SELECT.
     */
    private interface RowReader {
        void read(Cursor cursor, Pojo pojo);
    }

    // Makes sure the copy is done (waiting for one in progress), then reads the rows read-only.
    private ArrayList<Pojo> query(String sql, String[] args, RowReader reader) {
        ArrayList<Pojo> list = new ArrayList<>();
        try {
            createDataBase();
        } catch (IOException e) {
            Log.e(TAG, "Cannot copy database", e);
            // A failed copy gives an empty list, which looks the same as a category with no rows.
            return list;
        }
        String path = context.getDatabasePath(DB_NAME).getPath();
        // NO_LOCALIZED_COLLATORS lets the file open without an android_metadata locale table. Open
        // and query errors are not caught here.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
             Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // A new Pojo per row; only the fields the reader sets are non-null.
                Pojo pojo = new Pojo();
                reader.read(cursor, pojo);
                list.add(pojo);
            }
        }
        return list;
    }
}
