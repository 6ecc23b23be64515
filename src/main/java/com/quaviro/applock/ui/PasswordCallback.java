/*
 * Reacts to the lock dialog. On success the password screen closes, and unless fromKey is 1 the
 * main screen is started with CLEAR_TOP. On lockout a tip popup appears over the hint view.
 */
package com.quaviro.applock.ui;

import android.content.Intent;

import com.quaviro.applock.MainActivity;
import com.quaviro.applock.widget.LockDialogListener;

class PasswordCallback
        implements LockDialogListener{
    final PasswordActivity activity;

    PasswordCallback(PasswordActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSuccess() {
        if (activity.fromKey == 1) {
            activity.finish();
        } else {
            activity.finish();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    public void onLockout() {
        activity.showTipPopup(activity.hintView);
    }
}
