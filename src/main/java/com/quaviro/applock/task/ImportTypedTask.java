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
        for (String file : files) {
            final File file1 = new File(file);
            final String f1 = file1.getName();
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            String to = token+"_"+DesCipher.encrypt(f1);
            final PrivacyFile privacyFile = new PrivacyFile();
            privacyFile.folderKey = folderKey;
            privacyFile.name = f1;
            privacyFile.path = MediaFolders.stripRootPrefix(file);
            privacyFile.type = type;
            privacyFile.cipherPath = MediaFolders.getAppDirPath(to);
            if (DbManager.getInstance().saveFile(StoragePaths.getInstance().getPathFor(file1.getAbsolutePath()),
                    "privacy_tab",
                    privacyFile)) {
                String outPath = MediaFolders.getAppPathFor(file1.getAbsolutePath(), to);
                boolean secuceess = FileMover.getInstance().moveFile(file,
                        outPath);
                if (!secuceess) {
                    DbManager.getInstance().deleteFile("privacy_tab", privacyFile);
                } else {
                    fileList.add(privacyFile);
                    int count = (int) (fileList.size() * 100f / files.size());
                    manager.notifyProgress(count, listener);
                }
            }
        }
        new Handler(Looper.getMainLooper()).postDelayed(new NotifyImportTypedDone(this, fileList), 200);
    }
}
