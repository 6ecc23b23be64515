/*
 * Opens the password-settings popup anchored to the tapped view.
 */
package com.quaviro.applock.applock.ui;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	final AppLockPasswordActivity activity;

	SettingsClickListener(AppLockPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMenu(v);
	}
}
