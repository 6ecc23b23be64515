/*
 * Handles the delete entry of a folder's popup menu. The popup closes first. A folder that still
 * holds files is refused with a toast, and only an empty folder reaches the delete confirmation.
 */
package com.quaviro.applock.ui;

import android.view.View;
import android.widget.Toast;

import com.quaviro.applock.R;
import com.quaviro.applock.db.FolderInfo;

class FolderDeleteClickListener
        implements View.OnClickListener {
    final PrivacyFolderActivity activity;
    final FolderInfo item;

    FolderDeleteClickListener(PrivacyFolderActivity activity, FolderInfo item) {
        super();
        this.activity = activity;
        this.item = item;
    }

    public void onClick(View v) {
        if (activity.popup != null) {
            activity.popup.dismiss();
        }
        if (item.fileCount() > 0) {
            Toast.makeText(activity, R.string.open_folder_warning, Toast.LENGTH_SHORT).show();
        } else {
            activity.showDeleteDialog(item);
        }
    }
}
