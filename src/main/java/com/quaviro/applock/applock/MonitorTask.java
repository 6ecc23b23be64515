/*
 * Polling loop behind ForegroundMonitor. Each pass finds the current top package and activity,
 * passes them to checkLock, and saves them as the last seen values before sleeping 600 ms.
 * Failures in a single pass are printed and the loop keeps going.
 */
package com.quaviro.applock.applock;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.SystemClock;

import com.quaviro.applock.MainApp;

import java.util.List;

class MonitorTask implements Runnable {
	final ForegroundMonitor monitor;
	MonitorTask(ForegroundMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		while (true) {
			String topPackage = null;
			String topActivity = null;
			List<ActivityManager.RunningTaskInfo> taskList = null;

			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// Without usage access both names stay null, and checkLock ignores an empty
					// package, so nothing is locked.
					if (monitor.hasUsageAccess(MainApp.getInstance())) {
						long curr = System.currentTimeMillis();
						// Looks back 5000 ms from now; a foreground event older than that is not
						// seen, and the fallback below takes over.
						ComponentName top = monitor.queryTopComponent(curr - 5000, curr);

						// no new event: keep the previously seen component
						if (top == null) {
							topPackage = monitor.lastPackage;
						} else {
							topPackage = top.getPackageName();
						}

						if (top == null) {
							topActivity = monitor.lastClass;
						} else {
							topActivity = top.getClassName();
						}
						monitor.lastQueryTime = curr;
					}
				} else {
					// Before Lollipop only the single newest task is asked for; its topActivity
					// supplies the names below.
					taskList = monitor.activityManager.getRunningTasks(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			ActivityManager.RunningTaskInfo info = null;
			if (taskList != null && taskList.size()>0) {
				info = taskList.get(0);
				if (info != null) {
					ComponentName comp = info.topActivity;
					if (comp != null) {
						topPackage = comp.getPackageName();
						topActivity = comp.getClassName();
					}
				}
			}

			monitor.checkLock(topPackage, topActivity, info);

			// Saved only after checkLock, so the next pass compares against this one. Example:
			// previous pass saw B and this pass sees locked A, so the lock screen opens; the next
			// pass sees A again and does nothing.
			monitor.lastPackage = topPackage;
			monitor.lastClass = topActivity;

			SystemClock.sleep(600);
		}
	}
}
