/*
 * Negative-button handler for the storage tip dialog; it only dismisses the dialog it is called
 * for.
 */
package com.quaviro.applock.adapter;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final MediaAdapter adapter;

    DismissListener(MediaAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
