package com.quaviro.applock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the keypad and pattern password views.
 * status: 0 asks for a new password, 1 for its repeat, 2 for the stored one.
 * realStatus: true sets the real password, false the fake one.
 */
public abstract class LockViewBase extends FrameLayout {
    int status;
    boolean realStatus = true;
    LockDialogListener passwordListener;
    int errorCount = 0;

    public LockViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setStatus(int status);

    public abstract void setRealStatus(boolean status);

    public abstract void setPasswordListener(LockDialogListener listener);

    /**
     * Back to the first step, after a password was saved.
     */
    public void reset() {
        errorCount = 0;
        setStatus(0);
    }
}
