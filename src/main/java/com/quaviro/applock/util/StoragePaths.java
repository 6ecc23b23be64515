/*
 * Finds writable storage volumes for the hidden-file folder and maps a file path to the volume it
 * lives on. refresh scans mount points, keeps the full list in detectedPaths, and trims
 * volumePaths down to the usable ones. A volume is usable when its hidden folder can be made, or
 * when the folder already exists, is writable and DbManager has a database for it. Scans happen on
 * demand, at most every ten minutes unless forced, and the constructor forces the first one.
 * Comparing the two lists shows whether some detected volumes were dropped.
 */
package com.quaviro.applock.util;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.quaviro.applock.MainApp;
import com.quaviro.applock.db.DbManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoragePaths {
    /**
     * Volumes that passed refresh's checks, in scan order; a subset of detectedPaths.
     */
    private List volumePaths = new ArrayList();
    private long lastRefreshTime = 0L;
    private static StoragePaths instance;
    private List detectedPaths = new ArrayList();

    private StoragePaths() {
        this.refresh(true);
    }

    public static synchronized StoragePaths getInstance() {
        if (instance == null) {
            instance = new StoragePaths();
        }

        return instance;
    }

    /**
     * Falls back to the first usable volume when the path lies on none of them, and to an empty
     * string when there are none.
     */
    public String getPathFor(String path) {
        String res = this.findVolumeFor(path);
        if (TextUtils.isEmpty(res)) {
            if (this.volumePaths != null && this.volumePaths.size() != 0) {
                res = (String) this.volumePaths.get(0);
            } else {
                res = "";
            }
        }

        return res;
    }

    public ArrayList scanMountPoints(StorageManager storageManager) {
        ArrayList mountPaths = new ArrayList();
        ArrayList deviceList = new ArrayList();
        FileReader fReader = null;
        BufferedReader bReader = null;
        try {
            fReader = new FileReader("/proc/mounts");
            bReader = new BufferedReader(fReader, 8192);

            String line;
            while ((line = bReader.readLine()) != null) {
                // A line from /proc/mounts is kept only when it has uid=1000 with gid 1015 or 1023
                // and doesn't mention asec. Its first field is the device and its second the mount
                // point.
                if (line.contains("uid=1000") && (line.contains("gid=1015") || line.contains("gid=1023")) && !line.contains("asec")) {
                    String[] parts = line.split("\\s+");
                    if (deviceList != null) {
                        // One mount point per device: a device mounted twice is kept only under
                        // its first path.
                        if (!deviceList.contains(parts[0])) {
                            deviceList.add(parts[0]);
                            mountPaths.add(parts[1]);
                        }
                    }
                }
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (storageManager == null) {
                    return mountPaths;
                }

                // getVolumePaths and getVolumeState are called by reflection, and only volumes in
                // the mounted state not already found are added. If reflection throws, the catch
                // keeps what /proc/mounts gave.
                String[] paths = (String[]) StorageManager.class.getMethod("getVolumePaths").invoke(storageManager);
                if (paths != null) {
                    for (int i = 0; i < paths.length; ++i) {
                        String path = paths[i];
                        String state = (String) StorageManager.class.getMethod("getVolumeState", String.class).invoke(storageManager, path);
                        if ("mounted".equals(state)) {
                            if (!mountPaths.contains(path)) {
                                mountPaths.add(path);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fReader != null) {
                    fReader.close();
                }

                if (bReader != null) {
                    bReader.close();
                }
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }

        }

        return mountPaths;
    }

    //刷新path
    public synchronized void refresh(boolean force) {
        // Ten minutes is 600000 ms; a non-forced call within that time of the last scan keeps the
        // current lists.
        if (force || System.currentTimeMillis() - this.lastRefreshTime >= 10 * 60 * 1000L) {
            this.lastRefreshTime = System.currentTimeMillis();
            this.volumePaths = this.scanMountPoints((StorageManager) MainApp.getInstance().getSystemService(Context.STORAGE_SERVICE));
            // detectedPaths keeps every scanned volume before filtering, so hasHiddenVolumes can
            // compare the two counts.
            this.detectedPaths.clear();
            this.detectedPaths.addAll(this.volumePaths);
            if (this.volumePaths != null && this.volumePaths.size() != 0) {
                Iterator iterator = this.volumePaths.iterator();

                while (iterator.hasNext()) {
                    String path = (String) iterator.next();
                    File f = new File(path);
                    // A volume is dropped when it isn't writable, when its hidden folder exists
                    // but is read-only or has no database, or when the folder can't be created. A
                    // newly created folder keeps the volume without a database check.
                    if (f != null && f.canWrite()) {
                        //创建隐藏文件夹
                        f = new File(f, ".bingo_applock");
                        if (f.exists()) {
                            if (f.canWrite()) {
                                if (DbManager.getInstance().getDatabase(path) == null) {//丛数据库中找不到此记录也删除
                                    iterator.remove();
                                }
                            } else {
                                iterator.remove();
                            }
                        } else if (!f.mkdirs()) {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                }
            }
        }

    }

    public String findVolumeFor(String path) {
        this.refresh(false);
        if (this.volumePaths != null && this.volumePaths.size() != 0) {
            Iterator iterator = this.volumePaths.iterator();

            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                // Matching is by plain prefix in list order, so the first volume path that begins
                // the given path wins.
                if (path.startsWith(s)) {
                    return s;
                }
            }

            return "";
        } else {
            return "";
        }
    }

    public List getDetectedPaths() {
        // Returns the live list, which the next scan clears and refills.
        return this.detectedPaths;
    }

    public List getVolumePaths() {
        this.refresh(false);
        return this.volumePaths;
    }

    //path是否不可用
    public boolean isPathUnavailable(String path) {
        // True only when PrivacyConfig's isSdTipsFail is false, some detected volume was dropped,
        // and the path lies on no usable volume.
        return !PrivacyConfig.getInstance().isSdTipsFail() && hasHiddenVolumes() && TextUtils.isEmpty(this.findVolumeFor(path));
    }

    //是否有隐藏卷
    public boolean hasHiddenVolumes() {
        // Example: with detected [a, b] and usable [a] on KitKat or later, this returns true; with
        // fewer than two detected volumes it is always false.
        return detectedPaths.size() >= 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this.detectedPaths.size() != this.volumePaths.size();
    }
}
