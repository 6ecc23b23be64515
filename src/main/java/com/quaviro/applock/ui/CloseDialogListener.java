/*
 * Dismisses the dialog whose button was pressed; nothing else on the privacy folder screen
 * changes.
 */
package com.quaviro.applock.ui;

import android.content.DialogInterface;

class CloseDialogListener
        implements DialogInterface.OnClickListener {
    final PrivacyFolderActivity activity;

    CloseDialogListener(PrivacyFolderActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
