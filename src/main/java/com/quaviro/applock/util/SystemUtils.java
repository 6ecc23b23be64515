/*
 * Static helpers around the Android system. They read package info and the app's label, check
 * whether this app's accessibility service is switched on, and open settings or activities without
 * letting a failure escape. Failures become null, false or an empty string instead of exceptions.
 */
package com.quaviro.applock.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.quaviro.applock.MainApp;
import com.quaviro.applock.R;
import com.quaviro.applock.service.LockAccessibilityService;

import java.util.List;

public class SystemUtils {

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo pInfo = null;
        if (packageName != null) {
            try {
                // Any lookup failure, such as a package that isn't installed, yields null, and a
                // null name skips the lookup.
                pInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
            } catch (Exception e) {

            }
        }
        return pInfo;
    }

    /**
     * Cached label. It stays empty, and is loaded again on each call, for as long as loading
     * fails.
     */
    private static String mAppName = "";

    public static String getAppName() {
        if (TextUtils.isEmpty(mAppName)) {
            mAppName = loadAppLabel();
        }
        // If the label couldn't be loaded, the app_name string resource is returned instead.
        return TextUtils.isEmpty(mAppName) ? MainApp.getInstance().getResources().getString(R.string.app_name) : mAppName;
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        // Built as package name, slash, fully qualified class name, the form each entry of the
        // enabled-services setting takes.
        final String service = context.getPackageName() + "/" + LockAccessibilityService.class.getCanonicalName();
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings
                    .Secure
                    .getInt(
                            context.getApplicationContext().getContentResolver(),
                            Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException ignored) {
        }
        final TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(
                ':');
        // The service list is read only when accessibility is on overall; a missing setting leaves
        // the flag at 0 and the result false.
        if (accessibilityEnabled == 1) {
            final String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                splitter.setString(settingValue);
                while (splitter.hasNext()) {
                    final String accessibilityService = splitter.next();
                    // Entries are separated by colons and compared ignoring case.
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean canOpenAccessibilitySettings(Context context) {
        return canHandleIntent(context, Settings.ACTION_ACCESSIBILITY_SETTINGS);
    }

    public static boolean canHandleIntent(Context context, String action) {
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(new Intent(action),
                PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY counts only activities that accept an implicit launch.
        return apps != null && apps.size() > 0;
    }

    public static void openAccessibilitySettings(Context context) {
        try {
            // A failure to start settings is swallowed and the caller gets no signal;
            // canOpenAccessibilitySettings can be checked first.
            context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        } catch (Exception ignored) {
        }
    }

    private static String loadAppLabel() {
        String appLabel = "";
        try {
            Context context = MainApp.getInstance().getApplicationContext();
            PackageManager pm = context.getPackageManager();
            appLabel = pm.getApplicationLabel(pm.getApplicationInfo(MainApp.getInstance().getPackageName(), 0)).toString();
        } catch (Exception ignored) {
        }
        return appLabel;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        // A context that isn't an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity;
        // setFlags replaces any flags the intent already had.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        boolean started = true;
        try {
            context.startActivity(intent);
        } catch (final Exception e) {
            started = false;
        }

        return started;
    }
}
