/*
 * Callbacks that the task classes run on the main thread, for progress in percent and for the end
 * of an import, delete or restore.
 */
package com.quaviro.applock.task;

import com.quaviro.applock.db.PrivacyFile;

import java.util.List;

public interface FileTaskListener {
	void onImported(List<PrivacyFile> files);

	void onDeleted();

	void onRestored(List<PrivacyFile> files);

	void onProgress(int p);

}
