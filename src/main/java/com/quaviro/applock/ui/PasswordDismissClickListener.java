/*
 * Closes the tip popup if one exists, then opens the password settings; the settings open even
 * when no popup was showing.
 */
package com.quaviro.applock.ui;

import android.view.View;

class PasswordDismissClickListener
        implements View.OnClickListener {
    final PasswordActivity activity;

    PasswordDismissClickListener(PasswordActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.tipPopup != null) {
            activity.tipPopup.dismiss();
        }
        activity.openPasswordSettings();
    }
}
