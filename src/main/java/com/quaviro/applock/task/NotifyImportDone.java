/*
 * Runnable posted to the main thread that hands an ImportTask's successfully saved and moved files
 * to the listener's onImported.
 */
package com.quaviro.applock.task;

import com.quaviro.applock.db.PrivacyFile;

import java.util.List;

class NotifyImportDone implements Runnable {
	final ImportTask task;
	final List<PrivacyFile> files;

	NotifyImportDone(ImportTask task, List<PrivacyFile> files) {
		this.task = task;
		this.files = files;
	}

	@Override
	public void run(){
		task.listener.onImported(files);
	}
}
