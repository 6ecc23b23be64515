package com.quaviro.applock.adapter;

import android.view.View;

import com.quaviro.applock.db.PrivacyFile;

class PictureLongClickListener implements android.view.View.OnLongClickListener {

    final PictureAdapter adapter;
    final PrivacyFile picture;

    PictureLongClickListener(PictureAdapter pictureAdapter, PrivacyFile pic) {
        adapter = pictureAdapter;
        picture = pic;
    }

    /**
     * Only a long press outside selection mode marks the entry and asks the host to start
     * selecting. That press is consumed, so no click follows on release to toggle the entry back;
     * in selection mode the press is left unconsumed and the click runs on release.
     */
    public boolean onLongClick(View view) {
        if (!adapter.selectionMode) {
            picture.pending = true;
            if (adapter.listener != null) {
                adapter.listener.onSelectionStarted();
            }
            return true;
        }
        return false;
    }
}
