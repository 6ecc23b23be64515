/*
 * Positive-button handler for the storage tip dialog: it closes the dialog, then opens the system
 * internal storage settings for a result, so the context it is given must be an Activity.
 */
package com.quaviro.applock.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class StorageSettingsListener implements DialogInterface.OnClickListener {
    final MediaAdapter adapter;
    final Context context;

    StorageSettingsListener(MediaAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ((Activity) context).startActivityForResult(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS), 1);
    }
}
