/*
 * Click handler made for each row; it passes its FolderInfo to the adapter's listener, which must
 * be set before any tap.
 */
package com.quaviro.applock.adapter;

import android.view.View;

import com.quaviro.applock.db.FolderInfo;

class FolderClickListener implements View.OnClickListener {

    final FolderAdapter adapter;
    final FolderInfo folder;

    FolderClickListener(FolderAdapter adapter, FolderInfo folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    public void onClick(View view) {
        adapter.listener.onFolderClick(folder);
    }
}
