/*
 * Posted with a 500 ms delay after a pattern result, so the drawn pattern stays visible briefly
 * and is then cleared from the widget.
 */
package com.quaviro.applock.widget;

/**
 * 模式重新设置任务
 */
class PatternResetTask implements Runnable {
    final PatternUnlockView view;

    PatternResetTask(PatternUnlockView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.patternView.clearPattern();
    }
}
