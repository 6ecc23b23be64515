package com.quaviro.applock.applock.ui;

import com.quaviro.applock.BaseActivity;

public class LockListActivity extends BaseActivity {
}
