package com.quaviro.applock.ui;

import android.os.Bundle;

import com.quaviro.applock.BaseActivity;
import com.quaviro.applock.R;

/**
 * Translucent guide shown over the usage access settings; a touch closes it.
 */
public class ScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.screen_root).setOnTouchListener(new ActivityFinishOnTouchListener(this));
    }
}
