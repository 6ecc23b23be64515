/*
 * Background thread that removes each given PrivacyFile's database row and then its file on disk.
 * For each removal it posts per-file progress to the main thread, and it posts onDeleted 200 ms
 * after the loop ends.
 */
package com.quaviro.applock.task;

import android.os.Handler;
import android.os.Looper;

import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.db.PrivacyFile;

import java.util.List;

class DeleteTask extends Thread{
	final FileTaskListener listener;
	final FileTaskManager manager;
	final List<PrivacyFile> files;

	DeleteTask(FileTaskManager manager, List<PrivacyFile> files, FileTaskListener listener) {
		super();
		this.manager = manager;
		this.files = files;
		this.listener = listener;
	}

	@Override
	public void run() {
		super.run();
		for (PrivacyFile privacyFile : files) {
            // The file is deleted only when the row deletion reports an open database; otherwise
            // both the row and the file are left in place.
            if (DbManager.getInstance().deleteFile("privacy_tab", privacyFile)) {
                java.io.File f = new java.io.File(
                        privacyFile.hasOriginalFile() ? privacyFile.originalPath : privacyFile.rootPath + privacyFile.cipherPath);
                f.delete();
                new Handler(Looper.getMainLooper()).post(new NotifyDeleteProgress(this, privacyFile));
                // Progress by position in the list; for example, the third of four files gives 3 *
                // 100 / 4 = 75.
                int count = (int) ((files.indexOf(privacyFile) + 1) * 100f / files.size());
                manager.notifyProgress(count, listener);
            }
		}
		// Posted 200 ms after the loop, so onDeleted follows the progress posts already queued on
		// the main thread.
		new Handler(Looper.getMainLooper()).postDelayed(new NotifyDeleteDone(this), 200);
	}

}
