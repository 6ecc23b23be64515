/*
 * Closes a confirmation dialog without acting; it serves as the cancel button of the fragment's
 * restore and delete prompt.
 */
package com.quaviro.applock.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final PictureFolderFragment fragment;

    DismissClickListener(PictureFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }

}
