/*
 * Clears KeypadPasswordView's animating flag when the shake ends or is cancelled, re-enabling key
 * taps.
 */
package com.quaviro.applock.widget;

import android.animation.Animator;

/**
 * 摇晃动画监听器
 */
class ShakeAnimationListener implements Animator.AnimatorListener {
    final KeypadPasswordView view;

    ShakeAnimationListener(KeypadPasswordView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel also clears the flag, so a stopped shake cannot leave the keypad blocked.
        view.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
