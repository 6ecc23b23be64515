/*
 * Mutable per-dot animation data; PatternAnimationUpdater copies the animator's current float into
 * animatedValue and then triggers a redraw.
 */
package com.quaviro.applock.widget;

import android.animation.ValueAnimator;

/**
 * 点的动画状态
 */
public class DotAnimationState {
    public float baseScale = 1.0F;

    public float startValue = 0.0F;
    public float animatedValue;
    public float endScale = 1.0F;
    public float startRadius = Float.MIN_VALUE;
    public float endRadius = Float.MIN_VALUE;
    public ValueAnimator animator;

    public DotAnimationState() {
    }
}
