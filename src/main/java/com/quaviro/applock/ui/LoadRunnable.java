/*
 * Loads folders and their files for the folder activity's type from each storage volume, then
 * hands them to the activity's list.
 */
package com.quaviro.applock.ui;

import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.db.FolderInfo;
import com.quaviro.applock.util.StoragePaths;

import java.util.ArrayList;
import java.util.List;

class LoadRunnable implements Runnable {
    final LoadThread thread;
    /**
     * Filled by load on the worker thread and read only afterwards by run on the UI thread, after
     * LoadThread posts it.
     */
    final List<FolderInfo> folderInfoList = new ArrayList<FolderInfo>();
    final List pictureItemList = new ArrayList();

    LoadRunnable(LoadThread thread) {
        this.thread = thread;
    }

    /**
     * The queries, run on the load thread before run() is posted to the UI thread.
     */
    void load() {

        List<String> volumesPath = StoragePaths.getInstance().getVolumePaths();

        for (String path : volumesPath) {
            // Results for every volume are appended in volume order; null or empty query results
            // are skipped.
            List<FolderInfo> folders = DbManager.getInstance().queryFolders(path, thread.activity.folderType);
            if (folders != null && !folders.isEmpty()) {
                folderInfoList.addAll(folders);
            }

            List files = DbManager.getInstance().queryFiles(path, "privacy_tab", thread.activity.folderType);
            if (files != null && !files.isEmpty()) {
                pictureItemList.addAll(files);
            }
        }
    }

    @Override
    public void run() {
        thread.activity.ensureDefaultFolder(folderInfoList);
        thread.activity.mergeFolderItems(folderInfoList, pictureItemList);
        thread.activity.adapter.setFolders(folderInfoList);
        // The adapter is attached only after its folders are set, here on the UI thread.
        thread.activity.listView.setAdapter(thread.activity.adapter);

    }
}
