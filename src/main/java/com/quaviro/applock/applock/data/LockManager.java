/*
 * Holds the set of locked packages, kept in memory and mirrored in the lock_tab table. The first
 * getInstance call reads every row into the list. Add and remove change both the table and the
 * list, and isLocked answers from memory alone.
 */
package com.quaviro.applock.applock.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quaviro.applock.MainApp;

import java.util.ArrayList;
import java.util.List;

public class LockManager {

	private static LockManager instance;
	private List locks = new ArrayList();
	
	private LockManager() {
		// The table is read once here; later changes go through addLock and removeLock, which keep
		// the list in step.
		locks = loadLocks(MainApp.getInstance());
	}
	
	public static synchronized LockManager getInstance() {
		if (instance == null) {
			instance = new LockManager();
		}
		return instance;
	}

	private List loadLocks(Context ctx) {
		ArrayList result = null;
		LockDbHelper helper = LockDbHelper.getInstance(ctx);
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(LockEntry.TABLE, null, null, null, null, null, null);
		// Each row becomes an entry with isChecked true, since every stored row is a locked app.
		if (cursor != null) {
			result = new ArrayList();
			while (cursor.moveToNext()) {
				LockEntry e = new LockEntry(true).fromCursor(cursor);
				result.add(e);
			}
			cursor.close();
		}
		return result;
	}
	
	public void addLock(Context ctx, LockEntry lock) {
		LockDbHelper helper = LockDbHelper.getInstance(ctx);
		SQLiteDatabase db = helper.getWritableDatabase();
		// insert returns the new row id, or -1 on error, which is then stored as the id.
		lock.id = (int) db.insert(LockEntry.TABLE, null, lock.toContentValues());
		locks.add(lock);
	}
	
	/**
	 * Linear scan comparing pkg with equals; the first match returns true.
	 */
	public boolean isLocked(String pkg) {
		for(Object e : locks) {
			LockEntry entry = (LockEntry) e;
			if (entry.pkg.equals(pkg)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A new list, so callers can change it without touching the internal one; the entries
	 * themselves are shared.
	 */
	public List getLocks() {
		ArrayList result = new ArrayList();
		result.addAll(locks);
		return result;
	}
	
	public void removeLock(Context ctx, LockEntry lock) {
		LockDbHelper helper = LockDbHelper.getInstance(ctx);
		SQLiteDatabase db = helper.getWritableDatabase();
		// The delete matches by package name, so every row with that pkg goes. The loop below
		// removes only the first matching entry in memory.
		db.delete(LockEntry.TABLE, LockEntry.PKG + " =? ", new String[] {lock.pkg});
		
		for (Object e : locks) {
			LockEntry l = (LockEntry) e;
			if (l.pkg.equals(lock.pkg)) {
				locks.remove(l);
				break;
			}
		}
	}
	
}
