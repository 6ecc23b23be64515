/*
 * Handles the close button inside the storage tip dialog: it calls PrivacyConfig's markSdTipsFail,
 * then dismisses the dialog if one has been shown.
 */
package com.quaviro.applock.adapter;

import android.view.View;

import com.quaviro.applock.util.PrivacyConfig;

class DismissDialogListener implements View.OnClickListener {
    final MediaAdapter adapter;

    DismissDialogListener(MediaAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        PrivacyConfig.getInstance().markSdTipsFail();
        if (adapter.dialog != null)
            adapter.dialog.dismiss();
    }
}
