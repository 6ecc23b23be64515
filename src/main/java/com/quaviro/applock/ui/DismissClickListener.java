package com.quaviro.applock.ui;

import android.content.DialogInterface;

/**
 * Cancel button; only closes the dialog and leaves edit mode and the selection as they were.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

    final FolderFragment2 fragment;

    DismissClickListener(FolderFragment2 fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }

}
