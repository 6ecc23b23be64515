/*
 * Bridges a dot's ValueAnimator to the pattern widget: each frame stores the current value in
 * DotAnimationState and asks the view to redraw.
 */
package com.quaviro.applock.widget;

import android.animation.ValueAnimator;

/**
 * 模式动画更新类
 */
class PatternAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final LockPatternView patternView;
    final DotAnimationState state;

    PatternAnimationUpdater(LockPatternView view, DotAnimationState state) {
        this.patternView = view;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast to Float requires an animator built from float values.
        this.state.animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Invalidating after the store lets the next draw read the new value.
        this.patternView.invalidate();
    }
}
