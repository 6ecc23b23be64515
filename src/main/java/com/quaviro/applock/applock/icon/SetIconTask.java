/*
 * Runs on the main thread after a load, storing the icon in the cache and drawing it if the view
 * still wants it.
 */
package com.quaviro.applock.applock.icon;

import android.graphics.drawable.Drawable;

class SetIconTask implements Runnable {
	final LoadIconTask task;
	final Drawable icon;
	
	SetIconTask(LoadIconTask task, Drawable icon) {
		this.task = task;
		this.icon = icon;
	}

	@Override
	public void run() {
		// The icon is cached even when the view has moved on to another package.
		task.loader.cache.put(task.packageName, icon);
		// skip views that were rebound to another package meanwhile
		if (task.view.getTag() == task.packageName)
			task.view.setImageDrawable(icon);
	}
}
