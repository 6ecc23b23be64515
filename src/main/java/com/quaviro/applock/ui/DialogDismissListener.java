/*
 * Dialog button handler for the privacy folder screen that dismisses the dialog and changes
 * nothing else.
 */
package com.quaviro.applock.ui;

import android.content.DialogInterface;

class DialogDismissListener
        implements DialogInterface.OnClickListener {
    final PrivacyFolderActivity activity;

    DialogDismissListener(PrivacyFolderActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
