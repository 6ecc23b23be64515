/*
 * Closes the screen activity as soon as a touch gesture on the view ends or is cancelled.
 */
package com.quaviro.applock.ui;

import android.view.MotionEvent;
import android.view.View;

class ActivityFinishOnTouchListener implements View.OnTouchListener {
    final ScreenActivity activity;
    ActivityFinishOnTouchListener(ScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            activity.finish();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it;
        // finishing waits for release, not press.
        return false;
    }
}
