/*
 * Handles taps on the folder list. A long press opens the item menu, and a tap opens the folder's
 * pictures or videos depending on the activity's folderType.
 */
package com.quaviro.applock.ui;

import android.view.View;

import com.quaviro.applock.adapter.FolderListener;
import com.quaviro.applock.db.FolderInfo;

class PrivacyFolderItemListener
        implements FolderListener {
    final PrivacyFolderActivity activity;

    PrivacyFolderItemListener(PrivacyFolderActivity activity) {
        super();
        this.activity = activity;
    }

    public void onFolderLongClick(View convertView, FolderInfo item, int position) {
        this.activity.showItemMenu(convertView, item, position);
    }

    public void onFolderClick(FolderInfo item) {
        // folderType 0 opens pictures and 1 opens videos; with any other value a tap does nothing.
        if (this.activity.folderType == 0) {
            PrivacyPictureActivity.start(this.activity, item.name, item.key, 1);
        } else if (this.activity.folderType == 1) {
            PrivacyVideoActivity.start(this.activity, item.name, item.key, 1);
        }
    }
}
