package com.quaviro.applock.ui;

import com.quaviro.applock.BaseActivity;

public class PasswordProtectActivity extends BaseActivity {
}
