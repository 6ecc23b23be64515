/*
 * Reports delete progress from a file's position in the task's list; for example, the second of
 * five files gives (1 + 1) * 100 / 5 = 40.
 */
package com.quaviro.applock.task;

import com.quaviro.applock.db.PrivacyFile;

class NotifyDeleteProgress implements Runnable {
	final DeleteTask task;
	final PrivacyFile file;

	NotifyDeleteProgress(DeleteTask task, PrivacyFile file) {
		this.task = task;
		this.file = file;
	}

	@Override
	public void run() {
		task.listener.onProgress((task.files.indexOf(file) + 1) * 100 / task.files.size());
	}
}
