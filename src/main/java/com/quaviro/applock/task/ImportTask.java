/*
 * Worker thread that hides each given path. It builds a PrivacyFile of type 1, saves its row in
 * the database of the file's storage root, and then moves the file to its cipher location. The row
 * is written before the move, and if the move fails the row is deleted again. Progress counts only
 * successful moves, and at the end the listener receives the list of imported files.
 */
package com.quaviro.applock.task;

import android.os.Handler;
import android.os.Looper;

import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.db.PrivacyFile;
import com.quaviro.applock.util.DesCipher;
import com.quaviro.applock.util.FileMover;
import com.quaviro.applock.util.MediaFolders;
import com.quaviro.applock.util.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImportTask extends Thread{
	final FileTaskListener listener;
	final FileTaskManager manager;
	final List<String> files;
	final String folderKey;

	ImportTask(FileTaskManager manager, List<String> files, String folderKey, FileTaskListener listener) {
		super();
		this.manager = manager;
		this.files = files;
		this.folderKey = folderKey;
		this.listener = listener;
	}

	@Override
	public void run() {
		super.run();
		List<PrivacyFile> fileList = new ArrayList<>();
		for (String filePath : files) {
			File file = new File(filePath);
			String name = file.getName();
			// A random UUID with the dashes removed gives 32 hex characters. It keeps stored names
			// distinct when two source files share a name; the encrypted original name is appended
			// after an underscore.
			String token = java.util.UUID.randomUUID().toString().replace("-", "");
			String cipherFileName = token + "_" + DesCipher.encrypt(name);
			PrivacyFile privacyFile = new PrivacyFile();
			privacyFile.name = name;
			privacyFile.folderKey = folderKey;
			// Stored relative to the storage root; RestoreTask rebuilds the destination as
			// rootPath + path.
			privacyFile.path = MediaFolders.stripRootPrefix(filePath);
			privacyFile.type = 1;
			privacyFile.cipherPath = MediaFolders
					.getAppDirPath(cipherFileName);
			// The root is derived from the file's absolute path, and saveFile writes it into
			// privacyFile.rootPath so the rollback deleteFile below hits the same database.
			if (DbManager.getInstance()
						 .saveFile(StoragePaths.getInstance().getPathFor(file.getAbsolutePath()), "privacy_tab",
								 privacyFile)) {
				String outPath = MediaFolders
						.getAppPathFor(file.getAbsolutePath(), cipherFileName);
				boolean success = FileMover.getInstance()
											 .moveFile(filePath,
													 outPath);
				// Rolling back the row keeps the table from listing a file that never reached its
				// hidden location.
				if (!success) {
					DbManager.getInstance().deleteFile("privacy_tab", privacyFile);
				} else {
					fileList.add(privacyFile);
					// Divides by the total input count, so failures lower the final value; for
					// example, three successes out of four inputs end at 75.
					int count = (int) (fileList.size() * 100f / files.size());
					manager.notifyProgress(count, listener);
				}
			}
		}
		// Delivered 200 ms later on the main thread and carries only the files that were both
		// saved and moved.
		new Handler(Looper.getMainLooper()).postDelayed(new NotifyImportDone(this, fileList), 200);
	}

}
