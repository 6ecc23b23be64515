package com.quaviro.applock.ui;

import com.quaviro.applock.BaseActivity;

public class AboutActivity extends BaseActivity {
    boolean findMode;

    void sendFeedbackMail(boolean find) {
    }
}
