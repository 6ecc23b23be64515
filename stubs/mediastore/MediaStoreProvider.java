/*
 * Walks the storage volumes' files on each query and ignores the selection, its arguments and the
 * sort order, so every matching file comes back in listing order, where Android's media store
 * filters and sorts.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Android's media store, which Robolectric does not hold. It answers queries on the
 * image and video tables (_id, _display_name, _data) from the files found under the storage
 * volumes, skipping hidden folders, and deletes a file with its row. Registered under the authority "media" by the start command
 * and the tests.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String[] IMAGE_TYPES = { "jpg", "jpeg", "png", "gif", "bmp", "webp" };
    private static final String[] VIDEO_TYPES = { "mp4", "3gp", "mkv", "webm", "avi", "mov" };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] types = uri.getPath().contains("/video/") ? VIDEO_TYPES : IMAGE_TYPES;
        String[] columns = projection != null ? projection : new String[] { MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA };
        MatrixCursor cursor = new MatrixCursor(columns);
        List<File> files = new ArrayList<>();
        StorageManager sm = getContext().getSystemService(StorageManager.class);
        for (StorageVolume volume : sm.getStorageVolumes()) {
            if (volume.getDirectory() != null) {
                collect(volume.getDirectory(), types, files);
            }
        }
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                if (MediaStore.MediaColumns._ID.equals(columns[c])) {
                    // _ID is the row's position plus one, so it can change between queries, unlike
                    // the media store's fixed row ids.
                    row[c] = i + 1;
                } else if (MediaStore.MediaColumns.DISPLAY_NAME.equals(columns[c])) {
                    row[c] = f.getName();
                } else if (MediaStore.MediaColumns.DATA.equals(columns[c])) {
                    row[c] = f.getAbsolutePath();
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, String[] types, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                collect(f, types, out);
            } else {
                String name = f.getName().toLowerCase(Locale.ROOT);
                for (String type : types) {
                    if (name.endsWith("." + type)) {
                        out.add(f);
                    }
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores nothing and returns null, where the media store adds a row and returns its Uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // As in the real media store, deleting the row of a file (_data=?) deletes the file.
        if ((MediaStore.MediaColumns.DATA + "=?").equals(selection) && new File(selectionArgs[0]).delete()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
