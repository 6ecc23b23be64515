package com.quaviro;

import android.content.Context;
import android.content.Intent;

import com.quaviro.applock.applock.ui.LockListActivity;

public class AppHelper {
    /**
     * Opens the app lock's list of apps.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, LockListActivity.class));
    }
}
