/*
 * In selection mode a tap flips the picture's pending flag, updates its frame and notifies the
 * listener; otherwise it opens PictureViewActivity on the adapter's whole picture list at this
 * picture's index.
 */
package com.quaviro.applock.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.quaviro.applock.db.PrivacyFile;
import com.quaviro.applock.picture.PictureViewActivity;

class PictureClickListener implements android.view.View.OnClickListener {

    final PictureAdapter adapter;
    final PrivacyFile picture;
    final FrameLayout layout;

    PictureClickListener(PictureAdapter pictureAdapter, PrivacyFile pic, FrameLayout frameLayout) {
        adapter = pictureAdapter;
        picture = pic;
        layout = frameLayout;
    }

    public void onClick(View view) {
        if (adapter.selectionMode) {
            picture.pending = !picture.pending;
            layout.setVisibility(adapter.selectionMode && picture.pending ? View.VISIBLE : View.GONE);
            if (adapter.listener != null)
                adapter.listener.onSelectionChanged();
        } else {
            // indexOf matches by equals, so among equal entries the first one's index is used; the
            // launch gets the adapter's own list.
            PictureViewActivity.launch(adapter.context, adapter.pictures, adapter.pictures.indexOf(picture));
        }
    }
}
