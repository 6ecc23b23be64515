/*
 * Worker thread that unhides files: for each PrivacyFile it deletes the row, then moves the file
 * back to rootPath + path. If the move fails, the row is saved again so the record is kept.
 * Progress is posted for each success, and the restored list reaches the listener 200 ms after the
 * loop.
 */
package com.quaviro.applock.task;

import android.os.Handler;
import android.os.Looper;

import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.db.PrivacyFile;
import com.quaviro.applock.util.FileMover;

import java.util.ArrayList;
import java.util.List;

class RestoreTask extends Thread{
	final FileTaskListener listener;
	final FileTaskManager manager;
	final List<PrivacyFile> files;

	RestoreTask(FileTaskManager manager, List<PrivacyFile> files, FileTaskListener listener) {
		super();
		this.manager = manager;
		this.files = files;
		this.listener = listener;
	}


	@Override
	public void run() {
		super.run();
		List<PrivacyFile> fileList = new ArrayList<>();
        for (PrivacyFile privacyFile : files) {
            // The row is removed first; a file whose database cannot be opened is skipped without
            // any move.
            if (DbManager.getInstance().deleteFile("privacy_tab", privacyFile)) {
				// The source is originalPath when that file exists, otherwise rootPath +
				// cipherPath, and the flag passed first is the negation of that check.
				boolean success = FileMover.getInstance().moveFileMaybeEncrypt(!privacyFile.hasOriginalFile(),
						privacyFile.hasOriginalFile() ? privacyFile.originalPath : privacyFile.rootPath + privacyFile.cipherPath,
                        privacyFile.rootPath + privacyFile.path);
                if (!success) {
                    // Because the row was already deleted, the update inside saveFile matches
                    // nothing, so it inserts a new row and writes the new id into privacyFile.id.
                    DbManager.getInstance().saveFile(privacyFile.rootPath, "privacy_tab", privacyFile);
                } else {
                    // Progress by list position; for example, the fourth of eight files gives 4 *
                    // 100 / 8 = 50.
                    int count = (int) ((files.indexOf(privacyFile) + 1) * 100f / files.size());
                    manager.notifyProgress(count, listener);
                    fileList.add(privacyFile);
                }
            }
        }
		new Handler(Looper.getMainLooper()).postDelayed(new NotifyRestoreDone(this, fileList), 200);
	}

}
