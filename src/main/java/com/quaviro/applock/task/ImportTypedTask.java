/*
 * Worker thread that imports files like ImportTask, but stores a caller-chosen type instead of the
 * fixed type 1. For each path it builds a PrivacyFile, saves the row in the database of the file's
 * storage root, and then moves the file to a uniquely named cipher location. A failed move deletes
 * the row again, so saved rows match moved files. Progress is posted after each success, and the
 * collected list goes to the listener through NotifyImportTypedDone.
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

class ImportTypedTask extends Thread {
    final FileTaskListener listener;
    final FileTaskManager manager;
    final List<String> files;
    final int type;
    final String folderKey;

    ImportTypedTask(FileTaskManager manager, List<String> files, String folderKey, int type, FileTaskListener listener) {
        super();
        this.manager = manager;
        this.files = files;
        this.folderKey = folderKey;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        List<PrivacyFile> fileList = new ArrayList<>();
        for (String filePath : files) {
            final File file = new File(filePath);
            final String name = file.getName();
            // The dash-free UUID prefix keeps two files with the same name from mapping to the
            // same cipher file; the encrypted name follows the underscore.
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            String cipherFileName = token+"_"+DesCipher.encrypt(name);
            final PrivacyFile privacyFile = new PrivacyFile();
            privacyFile.folderKey = folderKey;
            privacyFile.name = name;
            // Saved relative to the storage root so that restore can rebuild the full path from
            // rootPath.
            privacyFile.path = MediaFolders.stripRootPrefix(filePath);
            // The type passed to importFilesWithType; queryFiles and queryPrivacyFiles later
            // filter on this value.
            privacyFile.type = type;
            privacyFile.cipherPath = MediaFolders.getAppDirPath(cipherFileName);
            // The storage root for the file's absolute path chooses the database, and saveFile
            // stores that root on privacyFile so the rollback below deletes from the same place.
            if (DbManager.getInstance().saveFile(StoragePaths.getInstance().getPathFor(file.getAbsolutePath()),
                    "privacy_tab",
                    privacyFile)) {
                String outPath = MediaFolders.getAppPathFor(file.getAbsolutePath(), cipherFileName);
                boolean success = FileMover.getInstance().moveFile(filePath,
                        outPath);
                // Without this delete, a row would remain for a file that is still at its original
                // location.
                if (!success) {
                    DbManager.getInstance().deleteFile("privacy_tab", privacyFile);
                } else {
                    fileList.add(privacyFile);
                    // Percent of all inputs, not only the successes; for example, the second
                    // success out of five files posts 2 * 100 / 5 = 40.
                    int count = (int) (fileList.size() * 100f / files.size());
                    manager.notifyProgress(count, listener);
                }
            }
        }
        // The 200 ms delay lets earlier progress posts run first on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new NotifyImportTypedDone(this, fileList), 200);
    }
}
