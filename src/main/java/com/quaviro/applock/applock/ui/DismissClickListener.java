/*
 * Popup item handler that closes the menu popup if it exists, then opens password settings.
 */
package com.quaviro.applock.applock.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final AppLockPasswordActivity activity;

	DismissClickListener(AppLockPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.menuPopup != null) {
			activity.menuPopup.dismiss();
		}
		activity.openPasswordSettings();
	}
}
