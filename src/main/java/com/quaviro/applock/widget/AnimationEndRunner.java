/*
 * Runs a given Runnable when an animator reports its end, so callers can chain work after an
 * animation; a null action makes the end callback do nothing.
 */
package com.quaviro.applock.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束任务
 */
class AnimationEndRunner extends AnimatorListenerAdapter {
    final LockPatternView patternView;
    final Runnable endAction;

    AnimationEndRunner(LockPatternView view, Runnable action) {
        this.patternView = view;
        this.endAction = action;
    }

    /**
     * Only the end event is handled; the adapter's other callbacks stay empty.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if(this.endAction != null) {
            this.endAction.run();
        }

    }
}
