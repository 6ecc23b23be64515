/*
 * Keeps one SQLiteOpenHelper per database file path. The path is built under a hidden folder of
 * the given storage root and names either media.db or false_media.db. Both factory methods share
 * the static map, so repeated calls with the same root return the same helper, which holds the
 * application context rather than the caller's. onCreate builds the privacy and folder tables
 * through their model classes, and onUpgrade passes version changes to those classes.
 */
package com.quaviro.applock.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * Keyed by the full database path, so each storage root gets its own helper for each of the
     * two database names.
     */
    private static Map<String, DbHelper> instances = new HashMap<String, DbHelper>();

    public DbHelper(Context context, String name) {
        // Fixed schema version 1 with no cursor factory; raising the number is what routes
        // existing databases through onUpgrade.
        super(context, name, null, 1);
    }

    public static synchronized DbHelper getMediaHelper(Context context, String rootPath) {
        String path = getMediaPath(rootPath);
        if (!instances.containsKey(path)) {
            instances.put(path, new DbHelper(context.getApplicationContext(), path));
        }
        return instances.get(path);
    }

    public static synchronized DbHelper getFalseMediaHelper(Context context, String rootPath) {
        String path = getFalseMediaPath(rootPath);
        if (!instances.containsKey(path)) {
            instances.put(path, new DbHelper(context.getApplicationContext(), path));
        }
        return instances.get(path);
    }

    private static String getMediaPath(String rootPath) {
        return rootPath + "/.bingo_applock/media.db";
    }

    private static String getFalseMediaPath(String rootPath) {
        return rootPath + "/.bingo_applock/false_media.db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PrivacyFile.createTable(db);
        FolderInfo.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        PrivacyFile.upgradeTable(db, oldVersion, newVersion);
        FolderInfo.upgradeTable(db, oldVersion, newVersion);
    }

}
