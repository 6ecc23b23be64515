/*
 * Runs the confirmed restore or delete on the file list captured when the dialog was built, then
 * marks the fragment's data as changed.
 */
package com.quaviro.applock.ui;

import android.content.DialogInterface;

import java.util.List;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final PictureFolderFragment fragment;
    final boolean restoreMode;
    final List files;

    ConfirmClickListener(PictureFolderFragment fragment, boolean restoreMode, List files) {
        this.fragment = fragment;
        this.restoreMode = restoreMode;
        this.files = files;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (restoreMode) {
            fragment.restoreFiles(files);
        } else {
            fragment.deleteFiles(files);
        }
        // The flag is set as soon as the task starts, in both modes, not when it completes.
        fragment.dataChanged = true;
    }
}
