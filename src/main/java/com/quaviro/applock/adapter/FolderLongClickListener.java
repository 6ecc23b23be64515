/*
 * Long-press handler made for each row; it forwards the pressed view, its folder and the position
 * captured at bind time to the adapter's listener, and returns true to consume the press.
 */
package com.quaviro.applock.adapter;

import android.view.View;

import com.quaviro.applock.db.FolderInfo;

class FolderLongClickListener implements android.view.View.OnLongClickListener{

    final FolderAdapter adapter;
    final FolderInfo folder;
    final int position;
    FolderLongClickListener(FolderAdapter adapter, FolderInfo folder, int position) {
        this.adapter = adapter;
        this.folder = folder;
        this.position = position;
    }

    public boolean onLongClick(View view) {
        adapter.listener.onFolderLongClick(view, folder, position);
        return true;
    }
}
