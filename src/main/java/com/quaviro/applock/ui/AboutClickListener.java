/*
 * Forwards a click to the about screen, asking it to send a feedback mail using its current
 * findMode value.
 */
package com.quaviro.applock.ui;

import android.view.View;

class AboutClickListener implements View.OnClickListener {

    final AboutActivity activity;
    AboutClickListener (AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendFeedbackMail(activity.findMode);
    }
}
