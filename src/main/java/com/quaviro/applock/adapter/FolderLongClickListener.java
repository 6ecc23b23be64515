package com.quaviro.applock.adapter;

import android.view.View;

import com.quaviro.applock.db.FolderInfo;

class FolderLongClickListener implements android.view.View.OnLongClickListener{

    final FolderAdapter adapter;
    final FolderInfo folder;
    final int position;
    FolderLongClickListener(FolderAdapter folderAdapter, FolderInfo fi, int i) {
        adapter = folderAdapter;
        folder = fi;
        position = i;
    }

    /**
     * Returns true to consume the press, so the click listener does not also fire.
     */
    public boolean onLongClick(View view) {
        adapter.listener.onFolderLongClick(view, folder, position);
        return true;
    }
}
