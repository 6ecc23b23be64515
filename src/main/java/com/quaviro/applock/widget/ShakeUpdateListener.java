/*
 * Applies each shake frame to the keypad's input field as a horizontal scroll offset.
 */
package com.quaviro.applock.widget;

import android.animation.ValueAnimator;

/**
 * 摇晃更新监听器
 */
class ShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final KeypadPasswordView view;

    ShakeUpdateListener(KeypadPasswordView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Integer cast matches the ofInt animator; only x changes, so the vertical scroll is
        // kept.
        view.inputField.scrollTo(((Integer) animation.getAnimatedValue()).intValue(), view.inputField.getScrollY());
    }
}
