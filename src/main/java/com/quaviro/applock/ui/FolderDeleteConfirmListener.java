/*
 * Confirms a folder deletion by removing the folder from the database, then from the activity's
 * list adapter.
 */
package com.quaviro.applock.ui;

import android.content.DialogInterface;

import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.db.FolderInfo;

class FolderDeleteConfirmListener
        implements DialogInterface.OnClickListener {
    final PrivacyFolderActivity activity;
    final FolderInfo item;

    FolderDeleteConfirmListener(PrivacyFolderActivity activity, FolderInfo item) {
        super();
        this.activity = activity;
        this.item = item;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DbManager.getInstance().deleteFolder(this.item);
        this.activity.adapter.removeFolder(this.item);
        // Without this redraw, the removed folder would stay visible until the list next
        // refreshes.
        this.activity.adapter.notifyDataSetChanged();
    }
}
