package com.quaviro.applock.ui;

import android.app.Activity;

import com.quaviro.applock.BaseActivity;

public class PrivacyPictureActivity extends BaseActivity {
    public static void start(Activity activity, String name, String key, int requestCode) {
    }
}
