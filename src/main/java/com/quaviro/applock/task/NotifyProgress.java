/*
 * Carries one progress percentage from a worker thread and calls listener.onProgress with it when
 * the main-thread Handler runs it.
 */
package com.quaviro.applock.task;

class NotifyProgress implements Runnable {
	final FileTaskManager manager;
	final FileTaskListener listener;
	final int progress;


	NotifyProgress(FileTaskManager manager, FileTaskListener listener, int progress) {
		this.manager = manager;
		this.listener = listener;
		this.progress = progress;
	}

	@Override
	public void run() {
		listener.onProgress(progress);
	}
}
