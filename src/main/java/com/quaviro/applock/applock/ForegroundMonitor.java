/*
 * Watches which app is in the foreground and opens the password screen when a locked package comes
 * to the front. A background thread runs MonitorTask, which polls about every 600 ms, works out
 * the top package, and calls checkLock. It then stores that package in lastPackage and lastClass.
 * On Lollipop and later the top component comes from usage events, which need usage access. Older
 * releases read the running task list instead. The skipNextCheck flag, shared with the unlock
 * screen, lets one foreground change pass unchecked.
 */
package com.quaviro.applock.applock;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.quaviro.applock.MainApp;
import com.quaviro.applock.applock.data.LockManager;
import com.quaviro.applock.applock.ui.AppLockPasswordActivity;

public class ForegroundMonitor {

    private static ForegroundMonitor instance;

    /**
     * Package and class seen on the previous poll. MonitorTask writes them after each checkLock
     * call, and checkLock compares against them to spot a change.
     */
    String lastPackage = null;
    String lastClass = null;

    private AppOpsManager appOpsManager;
    private UsageStatsManager usageStatsManager;
    long lastQueryTime;
    private Thread monitorThread;
    /**
     * Used by MonitorTask only before Lollipop, to read the running task list.
     */
    ActivityManager activityManager;
    Runnable monitorTask = new MonitorTask(this);

    // Set after a successful unlock so the next foreground change is not checked.
    public static boolean skipNextCheck = false;

    private ForegroundMonitor() {
        if (activityManager == null) {
            activityManager = (ActivityManager) MainApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        }
    }

    /**
     * Lazily created single instance; synchronized so two threads cannot each build one.
     */
    public static synchronized ForegroundMonitor getInstance() {
        if (instance == null) {
            instance = new ForegroundMonitor();
        }
        return instance;
    }

    final void checkLock(String topPackage, String topActivity, ActivityManager.RunningTaskInfo info) {
        // Acts only when the package differs from the previous poll. Staying in the same app keeps
        // it unlocked until something else comes to the front; a null or empty package is ignored.
        if (!TextUtils.isEmpty(topPackage) && !topPackage.equals(lastPackage)) {
            // The flag is used up by the first change after an unlock. MonitorTask still records
            // that package as lastPackage, so the app just unlocked is not checked again while it
            // stays in front.
            if (skipNextCheck) {
                skipNextCheck = false;
                return;
            }
            if (LockManager.getInstance().isLocked(topPackage)) {
                Intent i = new Intent(MainApp.getInstance(), AppLockPasswordActivity.class);
                i.putExtra("pkg", topPackage);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainApp.getInstance().startActivity(i);
            }
        }
    }

    public boolean hasUsageAccess(Context context) {
        // Before Lollipop there is no usage-access permission to check, so access is reported as
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (appOpsManager == null) {
                appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            }
            // Usage access counts as granted only when the op mode is exactly MODE_ALLOWED; a
            // default or ignored mode returns false.
            int mode = appOpsManager.checkOp("android:get_usage_stats", Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } else {
            return true;
        }
    }

    /**
     * Starts a thread named monitor_app that runs the endless loop in monitorTask.
     */
    public void startMonitor() {
        monitorThread = new Thread(monitorTask);
        monitorThread.setName("monitor_app");
        monitorThread.start();
    }

    public ComponentName queryTopComponent(long beginTime, long endTime) {
        ComponentName componentName = null;
        // Returns null before Lollipop, or when the window holds no MOVE_TO_FOREGROUND event.
        // Callers then keep the last known component.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (usageStatsManager == null) {
                usageStatsManager = (UsageStatsManager) MainApp.getInstance().getSystemService(Context.USAGE_STATS_SERVICE);
            }
            UsageEvents usageEvents = usageStatsManager.queryEvents(beginTime, endTime);
            String clazz = null;
            String pkg = null;

            // the last "moved to foreground" event in the window wins
            UsageEvents.Event event;
            // Events arrive oldest first, so each match overwrites the previous one. For example,
            // if A then B moved to the foreground within the window, the result is B.
            while (usageEvents.hasNextEvent()) {
                event = new UsageEvents.Event();
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    pkg = event.getPackageName();
                    clazz = event.getClassName();
                }
            }
            if (pkg != null && clazz != null) {
                componentName = new ComponentName(pkg, clazz);
            }
        }
        return componentName;
    }

}
