/*
 * One app row for the lock list, stored in the lock_tab table with columns _id, pkg and name.
 * isChecked is not stored; it only marks the entry as locked in the UI.
 */
package com.quaviro.applock.applock.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

public class LockEntry implements Serializable {
	
	public static final String TABLE = "lock_tab";
	public static final String PKG = "pkg";
	public static final String NAME = "name";
	
	public int id;
	public String pkg;
	public String name = "";
	/**
	 * Set to true for entries read back from the database; the list UI flips it when the user
	 * toggles a lock.
	 */
	public boolean isChecked = false;
	
	public LockEntry() {
	}

	public LockEntry(String name, String pkg) {
		this.name = name;
		this.pkg = pkg;
	}
	
	public LockEntry(boolean isChecked){
		this.isChecked = isChecked;
	}
	
	public static void createTable(SQLiteDatabase db) {
		// _id is INTEGER PRIMARY KEY, so SQLite assigns the id when no value is given.
		db.execSQL("CREATE TABLE " + TABLE + "(_id INTEGER PRIMARY KEY," + PKG +" TEXT," + NAME +" TEXT);");
	}
	
	/**
	 * id is left out on purpose so the insert gets a fresh _id.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put(PKG, pkg);
		values.put(NAME, name);
		return values;
	}
	
	/**
	 * Fills this object in place and returns it, so it chains after a constructor as in new
	 * LockEntry(true).fromCursor(c).
	 */
	public LockEntry fromCursor(Cursor cursor) {
		this.pkg = cursor.getString(cursor.getColumnIndex(PKG));
		this.name = cursor.getString(cursor.getColumnIndex(NAME));
		this.id = cursor.getInt(cursor.getColumnIndex("_id"));
		return this;
	}
	
}
