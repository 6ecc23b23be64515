package com.quaviro.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "word_change", sent when the real password is set anew, and refreshes the main menu.
 */
class PasswordChangeReceiver extends BroadcastReceiver {
	final MainActivity activity;

	PasswordChangeReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshPasswordLabel();
	}
}
