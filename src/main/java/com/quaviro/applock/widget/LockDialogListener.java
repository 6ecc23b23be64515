package com.quaviro.applock.widget;

/**
 * What a password view reports: a password entered or set, and every second wrong entry.
 */
public interface LockDialogListener {
    void onSuccess();

    void onLockout();
}
