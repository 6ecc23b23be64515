/*
 * Shows the password screen's tip popup anchored to whichever view was clicked.
 */
package com.quaviro.applock.ui;

import android.view.View;

class PasswordClickListener
        implements View.OnClickListener {
    final PasswordActivity activity;

    PasswordClickListener(PasswordActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showTipPopup(v);
    }
}
