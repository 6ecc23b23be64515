/*
 * Process-wide singleton that reads and writes folder rows and privacy-file rows. At each call it
 * chooses which per-root database to open from MainApp.realPasswordEntered. Folder writes go to
 * the first storage volume whose database opens, while file methods use the root path passed in or
 * the one stored on the PrivacyFile. Saves try an update first and insert only when no row
 * matched, writing the new row id back into the object. Queries return null when the database
 * cannot be opened and an empty list when nothing matches.
 */
package com.quaviro.applock.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quaviro.applock.MainApp;
import com.quaviro.applock.util.StoragePaths;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
	/**
	 * Set from MainApp.getInstance() in getInstance, so it is the application object and lives as
	 * long as the process.
	 */
	private Context context;

	private static DbManager instance;

	private DbManager(Context context) {
		this.context = context;
	}

	public static synchronized DbManager getInstance(){
		if (instance == null) {
			instance = new DbManager(MainApp.getInstance());
		}
		return instance;
	}

	/**
	 * Upsert keyed on key and type. For example, if a folder with the same key and type already
	 * has a row, the update count is 1 and no insert happens; otherwise the insert assigns a new
	 * _id, which is copied into info.id. Returns false when no volume database opens or the insert
	 * returns -1.
	 */
	public boolean saveFolder(FolderInfo info) {
		boolean result = false;
		SQLiteDatabase db = getActiveDatabase();
		if (db != null) {
			int updateCount = updateFolder(info);
			if (updateCount > 0) {
				result = true;
			} else {
				long rowId = db.insert("folder_tab", null,
						info.toContentValues());
				if (rowId >= 0) {
					info.id = (int) rowId;
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Removes every folder_tab row with this key and type, and returns true whenever a database
	 * was open, even if nothing matched.
	 */
	public boolean deleteFolder(FolderInfo info) {
		boolean result = false;
		SQLiteDatabase db = getActiveDatabase();
		if (db != null) {
			db.delete("folder_tab",
					"key=? and type =? ",
					new String[] { info.key, String.valueOf(info.type) });
			result = true;
		}
		return result;
	}

	/**
	 * Returns the number of rows changed, which is 0 both when no row matched and when no database
	 * could be opened.
	 */
	public int updateFolder(FolderInfo info) {
		int updateCount = 0;
		SQLiteDatabase db = getActiveDatabase();
		if (db != null) {
			ContentValues values = info.toContentValues();
			updateCount = db.update("folder_tab", values,
					"key=? and type =? ",
					new String[] { info.key, String.valueOf(info.type) });
		}
		return updateCount;
	}

	public boolean saveFile(String rootPath, String tableName, PrivacyFile info) {
		boolean result = false;
		SQLiteDatabase db = getDatabase(rootPath);
		if (db != null) {
			// Must run before updateFile, because updateFile and deleteFile pick their database
			// from info.rootPath, not from the rootPath argument.
			info.withRootPath(rootPath);
			int updateCount = updateFile(tableName, info);
			if (updateCount > 0) {
				result = true;
			} else {
				long rowId = db.insert(tableName, null, info.toContentValues());
				if (rowId >= 0) {
					info.id = (int) rowId;
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * The row is matched by _id alone, and info.rootPath selects which root's database is used;
	 * returns true whenever that database opened.
	 */
	public boolean deleteFile(String tableName, PrivacyFile info) {
		boolean result = false;
		SQLiteDatabase db = getDatabase(info.rootPath);
		if (db != null) {
			db.delete(tableName, "_id=?", new String[] { "" + info.id });
			result = true;
		}
		return result;
	}

	public int updateFile(String tableName, PrivacyFile info) {
		int updateCount = 0;
		SQLiteDatabase db = getDatabase(info.rootPath);
		if (db != null) {
			ContentValues values = info.toContentValues();
			updateCount = db.update(tableName, values, "_id=?",
					new String[] { "" + info.id });
		}
		return updateCount;
	}

	/**
	 * Which helper is used is decided on every call, so changing realPasswordEntered redirects all
	 * later reads and writes. If opening throws, the stack trace is printed and null is returned.
	 */
	public SQLiteDatabase getDatabase(String rootPath) {
		SQLiteDatabase db = null;
		try {
			// Real mode uses media.db, otherwise the separate false_media.db
			DbHelper helper = MainApp.realPasswordEntered
					? DbHelper.getMediaHelper(context, rootPath)
					: DbHelper.getFalseMediaHelper(context, rootPath);
			db = helper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}

	/**
	 * Tries the volume paths in the order StoragePaths returns them and stops at the first that
	 * opens; returns null when the list is null, empty or none open.
	 */
	private SQLiteDatabase getActiveDatabase() {
		SQLiteDatabase db = null;
		List<String> rootPaths = StoragePaths.getInstance().getVolumePaths();
		if (rootPaths != null && !rootPaths.isEmpty()) {
			for (String path : rootPaths) {
				db = getDatabase(path);
				if (db != null) {
					break;
				}
			}
		}
		return db;
	}

	/**
	 * Reads folders of one type from the given root's database; null means the database could not
	 * be opened.
	 */
	public List<FolderInfo> queryFolders(String rootPath, int type) {
		List<FolderInfo> result = null;
		SQLiteDatabase db = getDatabase(rootPath);
		if (db != null) {
			result = new ArrayList<>();
			Cursor cursor = db.query("folder_tab", null, "type=?", new String[] { String.valueOf(type) }, null,
					null, null);
			if (cursor == null) {
				return result;
			}
			while (cursor.moveToNext()) {
				result.add(new FolderInfo().fromCursor(cursor));
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Filters by both type and folder key, and stamps each result with rootPath, since that value
	 * is not a column.
	 */
	public List<PrivacyFile> queryPrivacyFiles(String rootPath, int type, String key) {
		List<PrivacyFile> result = null;
		SQLiteDatabase db = getDatabase(rootPath);
		if (db != null) {
			result = new ArrayList<>();
			Cursor cursor = db.query("privacy_tab", null,
					"type=? and folder_key =? ",
					new String[] { String.valueOf(type), key }, null, null, null);
			if (cursor == null) {
				return result;
			}
			while (cursor.moveToNext()) {
				result.add(new PrivacyFile().fromCursor(cursor).withRootPath(rootPath));
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Same as queryPrivacyFiles but for any table name and filtered only by type.
	 */
	public List<PrivacyFile> queryFiles(String rootPath, String tableName, int type) {
		List<PrivacyFile> result = null;
		SQLiteDatabase db = getDatabase(rootPath);
		if (db != null) {
			result = new ArrayList<>();
			Cursor cursor = db.query(tableName, null, "type=?", new String[] { String.valueOf(type) }, null, null, null);
			if (cursor == null) {
				return result;
			}
			while (cursor.moveToNext()) {
				result.add(new PrivacyFile().fromCursor(cursor).withRootPath(rootPath));
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
}
