/*
 * Runnable posted to the main thread that passes the files an ImportTypedTask saved and moved to
 * the listener's onImported, the same callback plain imports use.
 */
package com.quaviro.applock.task;

import com.quaviro.applock.db.PrivacyFile;

import java.util.List;

class NotifyImportTypedDone implements Runnable {
    final ImportTypedTask task;
    final List<PrivacyFile> files;

    NotifyImportTypedDone(ImportTypedTask task, List<PrivacyFile> files) {
        this.task = task;
        this.files = files;
    }

    @Override
    public void run() {
        task.listener.onImported(files);
    }
}
