/*
 * Opens the lock database file lock.db at schema version 1. The lock table is created the first
 * time the file is made, and onUpgrade does nothing.
 */
package com.quaviro.applock.applock.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LockDbHelper extends SQLiteOpenHelper {
	
	private static LockDbHelper instance;
	
	public LockDbHelper(Context context, String name) {
		super(context, name, null, 1);
	}
	
	/**
	 * Callers in the lock code share this one helper bound to lock.db.
	 */
	public static synchronized LockDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LockDbHelper(context, "lock.db");
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LockEntry.createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
