/*
 * Receives results from the password view on the lock screen. Success sets
 * ForegroundMonitor.skipNextCheck and finishes the activity; lockout opens the settings popup.
 */
package com.quaviro.applock.applock.ui;

import com.quaviro.applock.applock.ForegroundMonitor;
import com.quaviro.applock.widget.LockDialogListener;

class PasswordListenerImpl implements LockDialogListener {
	final AppLockPasswordActivity activity;

	PasswordListenerImpl(AppLockPasswordActivity passwordActivity){
		activity = passwordActivity;
	}

	@Override
	public void onSuccess() {
		ForegroundMonitor.skipNextCheck = true;
		activity.finish();
	}

	@Override
	public void onLockout() {
		activity.showMenu(activity.settingsView);
	}
}
