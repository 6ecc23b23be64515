/*
 * Checks and applies a folder rename from the dialog's text field, then saves the new name to the
 * database.
 */
package com.quaviro.applock.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.quaviro.applock.R;
import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.db.FolderInfo;

class RenameFolderListener
        implements DialogInterface.OnClickListener {
    final PrivacyFolderActivity activity;
    final EditText nameInput;
    final FolderInfo item;

    RenameFolderListener(PrivacyFolderActivity activity, EditText nameInput, FolderInfo item) {
        super();
        this.activity = activity;
        this.nameInput = nameInput;
        this.item = item;
    }

    public void onClick(DialogInterface dialog, int which) {
        String name = nameInput.getEditableText().toString();
        // An empty name or a name already in use shows a toast, and dismiss is called only for a
        // valid name.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, R.string.rename_folder_empty, Toast.LENGTH_SHORT).show();
        } else if (activity.hasFolderName(name)) {
            Toast.makeText(activity, R.string.rename_folder_exists, Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            // The item is renamed in place before the database update, and the adapter is only
            // notified; it is not given a new item.
            item.name = name;
            DbManager.getInstance().updateFolder(this.item);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
