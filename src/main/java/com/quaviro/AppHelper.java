package com.quaviro;

import android.content.Context;

public class AppHelper {
    public static void open(Context context) {
    }
}
