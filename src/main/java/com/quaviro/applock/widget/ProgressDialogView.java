package com.quaviro.applock.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ProgressDialogView extends LinearLayout {
    public ProgressDialogView(Context context) {
        super(context);
    }

    public void setTipsTv(String text) {
    }

    public void setProgress(int progress) {
    }
}
