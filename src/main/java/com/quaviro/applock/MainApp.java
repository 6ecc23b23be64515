package com.quaviro.applock;

import android.app.Application;

import com.quaviro.applock.applock.ForegroundMonitor;

/**
 * The application. It keeps the process-wide instance and which vault the last password opened.
 */
public class MainApp extends Application {

	private static MainApp instance;

	/**
	 * True when the real password was entered (media.db), false for the fake one (false_media.db).
	 */
	public static boolean realPasswordEntered = true;

	private boolean monitorStarted = false;

	public static MainApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		startLockMonitor();
	}

	/**
	 * Starts the app lock's foreground monitor once, when usage access is granted.
	 */
	public synchronized void startLockMonitor() {
		if (!monitorStarted && ForegroundMonitor.getInstance().hasUsageAccess(this)) {
			monitorStarted = true;
			ForegroundMonitor.getInstance().startMonitor();
		}
	}
}
