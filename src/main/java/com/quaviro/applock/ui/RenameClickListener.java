/*
 * Closes the activity's popup when one exists, then opens the rename dialog for the folder
 * captured at construction.
 */
package com.quaviro.applock.ui;

import android.view.View;

import com.quaviro.applock.db.FolderInfo;

class RenameClickListener implements View.OnClickListener {
    final PrivacyFolderActivity activity;
    final FolderInfo info;

    RenameClickListener(PrivacyFolderActivity activity, FolderInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (activity.popup != null) {
            activity.popup.dismiss();
        }
        activity.showRenameDialog(info);
    }
}
