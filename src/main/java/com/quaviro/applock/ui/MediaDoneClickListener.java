/*
 * Confirms the media pick. It returns the adapter's selected paths to the caller as list_result
 * with RESULT_OK and closes the screen, and FolderFragment.onActivityResult then imports them.
 */
package com.quaviro.applock.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class MediaDoneClickListener
        implements DialogInterface.OnClickListener {
    final MediaActivity activity;

    MediaDoneClickListener(MediaActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent result = new Intent();
        result.putStringArrayListExtra("list_result", activity.folderAdapter.selected);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
