/*
 * Lazily creates a singleton around the private "privacy_common_config" preferences, bound to the
 * application context. It offers generic boolean accessors and a flag under "sd_tips_fail" that
 * markSdTipsFail sets and isSdTipsFail reads, defaulting to false.
 */
package com.quaviro.applock.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.quaviro.applock.MainApp;

public class PrivacyConfig {
	private static PrivacyConfig instance;
	private SharedPreferences prefs;

	private PrivacyConfig(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(
				"privacy_common_config", Context.MODE_PRIVATE);
	}

	public static synchronized PrivacyConfig getInstance() {
		if (instance == null)
			instance = new PrivacyConfig(MainApp.getInstance());
		return instance;
	}

	public void setBoolean(String key, boolean val) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, val);
		// apply writes asynchronously and is available from Gingerbread on; older releases fall
		// back to the synchronous commit.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			editor.apply();
		} else {
			editor.commit();
		}
	}

	public boolean isSdTipsFail() {
		return getBoolean("sd_tips_fail", false);
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public void markSdTipsFail() {
		setBoolean("sd_tips_fail", true);
	}
}
