/*
 * Runnable posted to the main thread that gives a RestoreTask's listener the list of files that
 * were moved back to their original paths.
 */
package com.quaviro.applock.task;

import com.quaviro.applock.db.PrivacyFile;

import java.util.List;

class NotifyRestoreDone implements Runnable {
	final RestoreTask task;
	final List<PrivacyFile> files;

	NotifyRestoreDone(RestoreTask task, List<PrivacyFile> files) {
		this.task = task;
		this.files = files;
	}

	@Override
	public void run() {
		task.listener.onRestored(files);
	}
}
