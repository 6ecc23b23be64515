package com.quaviro.applock;

public class MainActivity extends BaseActivity {
}
