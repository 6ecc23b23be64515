/*
 * Button handler for a media screen dialog that dismisses it without touching the selection or the
 * activity.
 */
package com.quaviro.applock.ui;

import android.content.DialogInterface;

class MediaDialogDismissListener
        implements DialogInterface.OnClickListener {
    final MediaActivity activity;

    MediaDialogDismissListener(MediaActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
