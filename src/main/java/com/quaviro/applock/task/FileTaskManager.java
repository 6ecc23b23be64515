/*
 * Shared entry point that starts a new worker thread for each import, typed import, restore or
 * delete request and returns at once. Results arrive later through the listener, posted to the
 * main thread. The only state is the singleton itself, so requests made close together run on
 * parallel threads.
 */
package com.quaviro.applock.task;

import android.os.Handler;
import android.os.Looper;

import com.quaviro.applock.db.PrivacyFile;

import java.util.List;

public class FileTaskManager {
	private static FileTaskManager instance;

	private FileTaskManager(){}

	public static synchronized FileTaskManager getInstance(){
		if (instance == null) {
			instance = new FileTaskManager();
		}
		return instance;
	}

	/**
	 * Plain imports always store type 1; use importFilesWithType to choose the type.
	 */
	public void importFiles(List<String> files, FileTaskListener listener, String folderKey){
		ImportTask task = new ImportTask(this, files, folderKey, listener);
		task.start();
	}

	public void restoreFiles(List<PrivacyFile> files, FileTaskListener listener){
		RestoreTask task = new RestoreTask(this, files, listener);
		task.start();
	}

	public void deleteFiles(List<PrivacyFile> files, FileTaskListener listener){
		DeleteTask task = new DeleteTask(this, files, listener);
		task.start();
	}

    public void importFilesWithType(List<String> files, FileTaskListener listener, int type, String folderKey){
        ImportTypedTask task = new ImportTypedTask(this, files, folderKey, type, listener);
        task.start();
    }

	/**
	 * Called from worker threads. Posting through a main-looper Handler makes listener.onProgress
	 * run on the UI thread.
	 */
	void notifyProgress(int p, FileTaskListener listener){
		new Handler(Looper.getMainLooper()).post(new NotifyProgress(this, listener, p));
	}

}
