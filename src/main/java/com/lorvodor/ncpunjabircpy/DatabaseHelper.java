/*
 * Copies the named asset into the app's database path only when no file exists there, then opens
 * that file read-write. An existing file is reused as is, so a changed asset does not replace it.
 */
package com.lorvodor.ncpunjabircpy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Opens the database bundled in the assets, copying it to the app's database path on first use.
 */
public class DatabaseHelper {
    private Context context;
    private String dbName;

    public DatabaseHelper(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }

    public SQLiteDatabase openDataBase() {
        File dbFile = context.getDatabasePath(dbName);
        if (!dbFile.exists()) {
            dbFile.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(dbName)) {
                Files.copy(in, dbFile.toPath());
            } catch (IOException e) {
                // A missing asset or a failed copy comes out of openDataBase as an unchecked
                // exception.
                throw new RuntimeException(e);
            }
        }
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }
}
