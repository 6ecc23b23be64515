package com.quaviro.applock.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.quaviro.applock.BaseActivity;

public class PasswordActivity extends BaseActivity {
    int fromKey;
    View hintView;
    PopupWindow tipPopup;

    void showTipPopup(View anchor) {
    }

    final void openPasswordSettings() {
    }
}
