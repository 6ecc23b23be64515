/*
 * Callbacks for folder rows: a tap gives the folder, and a long press also gives the view and
 * position.
 */
package com.quaviro.applock.adapter;

import android.view.View;

import com.quaviro.applock.db.FolderInfo;

public interface FolderListener {
    public abstract void onFolderClick(FolderInfo folder);
    public abstract void onFolderLongClick(View view, FolderInfo folder, int position);
}
