/*
 * Model for a folder_tab row, plus an in-memory list of the files shown in that folder.
 * toContentValues and fromCursor map fields to columns by name. id is read back but never written,
 * so inserts let SQLite assign _id, and DbManager copies it into the object. createTable uses IF
 * NOT EXISTS, and upgradeTable leaves the table as it is.
 */
package com.quaviro.applock.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FolderInfo implements Serializable {

    public int id;
	public String name;
	public int type;
	public int position;
	public String key;
    public String cover;

	/**
	 * Not stored in the table; starts empty and is filled through addFile.
	 */
	public List<PrivacyFile> files = new ArrayList<PrivacyFile>();

	public static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS folder_tab(_id INTEGER PRIMARY KEY,"
						  + "name TEXT," + "type INTEGER," + "position INTEGER,"
						  + "cover TEXT," + "key TEXT" + ");");
	}

	public static void upgradeTable(SQLiteDatabase db, int oldVersion,
			int newVersion) {
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("key", key);
		values.put("type", type);
		values.put("position", position);
		values.put("cover", cover);
		return values;
	}

	/**
	 * Looks up each column by name, so it works with queries that select all columns; it returns
	 * this so it can chain after new FolderInfo().
	 */
	public FolderInfo fromCursor(Cursor cursor) {
		name = cursor.getString(cursor.getColumnIndex("name"));
		key = cursor.getString(cursor.getColumnIndex("key"));
		type = cursor.getInt(cursor.getColumnIndex("type"));
		id = cursor.getInt(cursor.getColumnIndex("_id"));
		position = cursor.getInt(cursor.getColumnIndex("position"));
        cover = cursor.getString(cursor.getColumnIndex("cover"));
		return this;
	}

	public void addFile(PrivacyFile file) {
		files.add(file);
	}

	public int fileCount(){
		// Treats a null list as empty and returns 0.
		return files == null ? 0 : files.size();
	}

	public PrivacyFile firstFile() {
		// Returns null when there are no files, so callers must check before using it.
		return (files != null && !files.isEmpty()) ? files.get(0) : null;
	}
}
