package com.quaviro.applock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LockPatternView extends View {
    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
    }

    public void clearPattern() {
    }

    public void setDisplayMode(DisplayMode mode) {
    }
}
