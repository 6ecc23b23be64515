package com.quaviro.applock.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stands in for a dialog's own positive click, which would always close the dialog; the wrapped
 * listener decides whether to dismiss.
 */
class PositiveButtonListener implements View.OnClickListener {
    final AlertDialog dialog;
    final DialogInterface.OnClickListener listener;

    PositiveButtonListener(AlertDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
