package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service's client: it only logs each event and sends nothing.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", "event " + event);
    }
}
