/*
 * Runs on the loader's worker thread, asks the package manager for the app's icon, and hands it to
 * the main thread through the loader's handler.
 */
package com.quaviro.applock.applock.icon;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.quaviro.applock.MainApp;

class LoadIconTask implements Runnable {
	final ImageLoader loader;
	final String packageName;
	final ImageView view;

	LoadIconTask(ImageLoader loader, String packageName, ImageView view) {
		this.loader = loader;
		this.packageName = packageName;
		this.view = view;
	}

	@Override
	public void run() {
		// An unknown package throws NameNotFoundException; it is caught here and printed, and
		// nothing is posted.
		try {
			PackageManager pm = MainApp.getInstance().getPackageManager();
			Drawable icon;
			icon = pm.getApplicationIcon(packageName);
			if (icon != null) {
				loader.handler.post(new SetIconTask(this, icon));
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
