/*
 * Closes the dialog when its button is pressed and takes no other action on the folder fragment.
 */
package com.quaviro.applock.ui;

import android.content.DialogInterface;

class CancelDialogListener
        implements DialogInterface.OnClickListener {
    final FolderFragment fragment;

    CancelDialogListener(FolderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
