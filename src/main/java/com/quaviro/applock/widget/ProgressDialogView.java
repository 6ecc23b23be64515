/*
 * Inflates a tip text and a progress bar into a vertical layout and provides a setter for each.
 */
package com.quaviro.applock.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaviro.applock.R;

/**
 * Body of the progress dialog of the file tasks: a tip text over a 0 to 100 bar.
 */
public class ProgressDialogView extends LinearLayout {
    private TextView tipsTv;
    private ProgressBar progressBar;

    public ProgressDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Passing this as the root attaches the inflated children to this layout, so findViewById
        // below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_progress_dialog, this);
        tipsTv = (TextView) findViewById(R.id.tips_tv);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    public void setTipsTv(String text) {
        tipsTv.setText(text);
    }

    /**
     * ProgressBar clamps values outside the bar's range.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
