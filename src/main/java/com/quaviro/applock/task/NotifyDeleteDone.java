/*
 * Main-thread runnable that tells the DeleteTask's listener that the delete pass has finished.
 */
package com.quaviro.applock.task;

class NotifyDeleteDone implements Runnable {
	final DeleteTask task;

	NotifyDeleteDone(DeleteTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onDeleted();
	}
}
