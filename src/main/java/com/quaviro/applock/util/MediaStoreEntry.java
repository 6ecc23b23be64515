/*
 * Wraps one file and the external MediaStore Files table to drop the file's index rows.
 * refreshMediaStore deletes rows matching the absolute path, inserts a fresh row, retypes it as an
 * image and deletes it again. It then falls back to removeMediaEntry, which finds or inserts the
 * row, retypes it as a playlist and deletes it through its own URI. Success at each stage is
 * judged only by whether the file is still on disk afterwards.
 */
package com.quaviro.applock.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.MediaStore.Files;
import android.provider.MediaStore.Images.Media;

import com.quaviro.applock.MainApp;

import java.io.File;

/**
 * Handles operations on media store entries for a file.
 * 
 */
public class MediaStoreEntry {
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MediaStoreEntry(ContentResolver resolver, File file) {
		this.file = file;
		this.resolver = resolver;
		this.filesUri = MediaStore.Files.getContentUri("external");
		this.imagesUri = Media.EXTERNAL_CONTENT_URI;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static Uri findOrInsertFileUri(Context context, String path) {
		Uri uri = null;
		Cursor c = null;
		try {
			c = context.getContentResolver().query(
					MediaStore.Files.getContentUri("external"),
					new String[] { MediaStore.Files.FileColumns._ID },
					MediaStore.Files.FileColumns.DATA + "=?",
					new String[] { path }, null);
			if (c != null && (c.getCount() == 1)) {
				c.moveToFirst();
				long id = c.getLong(c
						.getColumnIndex(MediaStore.Files.FileColumns._ID));
				uri = MediaStore.Files.getContentUri("external", id);
			} else {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Files.FileColumns.DATA, path);
				uri = context.getContentResolver().insert(
						MediaStore.Files.getContentUri("external"), values);
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {

				}
			}
		}
		return uri;
	}

	/**
	 * Remove media store entry for the file.
	 * 
	 * @return true if the file no longer exists.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private boolean removeMediaEntry() {
		Context context = MainApp.getInstance();
		Uri existingUri = findOrInsertFileUri(context, file.getPath());
		// 首先会尝试去更新数据库中的媒体库 看度是不是可以删除了
		if (existingUri != null) {
			try {
				ContentValues values = new ContentValues();
				values.put(Files.FileColumns.MEDIA_TYPE,
						Files.FileColumns.MEDIA_TYPE_PLAYLIST);
				context.getContentResolver().update(existingUri, values, null,
						null);
				// The delete goes through the row's own URI rather than a path selection. Errors
				// are swallowed, and the on-disk check below decides the result.
				context.getContentResolver().delete(existingUri, null, null);
			} catch (Exception e) {

			}
		}
		// 目前为止文件已不存在了
		if (!file.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Refresh media store
	 * 
	 * @return true if this operation succeeded, or false if not.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean refreshMediaStore() {
		// A file that is already gone counts as success without touching the resolver.
		if (!file.exists()) {
			return true;
		}

		String[] selectionArgs = new String[] { file.getAbsolutePath() };
		try {
			// Remove old entry first
			resolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?",
					selectionArgs);

			// Add the file to database
			if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Files.FileColumns.DATA,
						file.getAbsolutePath());
				// Insert, retype and delete all target rows selected by the same absolute path, so
				// any duplicate rows for that path are affected together.
				resolver.insert(filesUri, values);
				ContentValues typeValues = new ContentValues();
				typeValues.put(Files.FileColumns.MEDIA_TYPE,
						Files.FileColumns.MEDIA_TYPE_IMAGE);
				resolver.update(filesUri, typeValues,
						MediaStore.Files.FileColumns.DATA + "=?", selectionArgs);
				resolver.delete(filesUri, MediaStore.Files.FileColumns.DATA
						+ "=?", selectionArgs);
			}

			if (file.exists()) {
				removeMediaEntry();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true only when the file no longer exists, which is what copyAndVerify needs
		// before it keeps its copy.
		return !file.exists();
	}

	private final File file;
	private final ContentResolver resolver;
	private final Uri filesUri;
	private final Uri imagesUri;
}
