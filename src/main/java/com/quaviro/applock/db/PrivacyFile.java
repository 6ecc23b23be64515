/*
 * Model for a privacy_tab row describing a hidden file: display name, path relative to its storage
 * root, cipher path, type and folder key. rootPath, originalPath and pending have no columns.
 * rootPath is attached through withRootPath after a read or save, and it selects both the database
 * and the prefix for the relative paths. The import, delete and restore tasks join rootPath with
 * path or cipherPath to find files on disk.
 */
package com.quaviro.applock.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

public class PrivacyFile implements Serializable {
    public int id;
    public String name;
    public String path;
    public String cipherPath;
    public int type;
    public boolean pending = false;
    public String folderKey;
    public String rootPath;
    public String originalPath;

    public static void createTable(SQLiteDatabase db) {
        // Unlike folder_tab this has no IF NOT EXISTS, so it relies on being run once per new
        // database from DbHelper.onCreate. folder_key gets 0 when an insert omits it.
        db.execSQL("CREATE TABLE privacy_tab("
                + "_id INTEGER PRIMARY KEY," +
                "s_name TEXT," +
                "s_path TEXT," +
                "type INTEGER," +
                "c_path TEXT," +
                "folder_key TEXT NOT NULL DEFAULT 0" +
                ");");
    }

    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * _id is left out so that an update matches through the where clause and an insert receives a
     * fresh id.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("s_name", name);
        values.put("s_path", path);
        values.put("c_path", cipherPath);
        values.put("folder_key", folderKey);
        values.put("type", type);
        return values;
    }

    public PrivacyFile fromCursor(Cursor cursor) {
        name = cursor.getString(cursor.getColumnIndex("s_name"));
        path = cursor.getString(cursor.getColumnIndex("s_path"));
        cipherPath = cursor.getString(cursor.getColumnIndex("c_path"));
        type = cursor.getInt(cursor.getColumnIndex("type"));
        id = cursor.getInt(cursor.getColumnIndex("_id"));
        folderKey = cursor.getString(cursor.getColumnIndex("folder_key"));
        return this;
    }

    /**
     * Returns this so it chains after fromCursor in DbManager's queries.
     */
    public PrivacyFile withRootPath(String rootPath) {
        this.rootPath = rootPath;
        return this;
    }

    /**
     * True when originalPath is non-empty and a file exists there; the delete and restore tasks
     * then use originalPath instead of rootPath + cipherPath.
     */
    public boolean hasOriginalFile() {
        return !TextUtils.isEmpty(originalPath) && new File(originalPath).exists();
    }
}
