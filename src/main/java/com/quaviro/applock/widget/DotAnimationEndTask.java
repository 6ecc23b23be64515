package com.quaviro.applock.widget;

/**
 * Puts a dot back to its resting size when its hit animation ends.
 */
class DotAnimationEndTask implements Runnable {
    final LockPatternView patternView;
    final DotAnimationState state;

    DotAnimationEndTask(LockPatternView view, DotAnimationState state) {
        this.patternView = view;
        this.state = state;
    }

    @Override
    public void run() {
        state.animator = null;
        state.animatedValue = state.endScale;
        patternView.invalidate();
    }
}
