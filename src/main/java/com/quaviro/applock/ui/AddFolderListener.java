/*
 * Handles the add-folder dialog's button by reading the typed name. An empty or already used name
 * is refused with a toast. Otherwise a new folder is built from the name, added to the activity's
 * adapter, and the list is refreshed.
 */
package com.quaviro.applock.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.quaviro.applock.R;

/**
 * Adds a folder of the activity's type under a new key; an empty or taken name is refused as in
 * RenameFolderListener.
 */
class AddFolderListener implements DialogInterface.OnClickListener {
    final PrivacyFolderActivity activity;
    final EditText nameInput;

    AddFolderListener(PrivacyFolderActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameInput.getText().toString();
        // Null and "" both fail here, but text made only of spaces passes.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, R.string.rename_folder_empty, Toast.LENGTH_SHORT).show();
        } else if (activity.hasFolderName(name)) {
            Toast.makeText(activity, R.string.rename_folder_exists, Toast.LENGTH_SHORT).show();
        } else {
            // Dismissed explicitly only on success; the refusal branches only show a toast.
            dialog.dismiss();
            activity.adapter.addFolder(activity.createFolder(name));
            // The adapter does not redraw on addFolder alone, so the notify call is needed.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
