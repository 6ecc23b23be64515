/*
 * Closes the picture viewer when a photo is tapped, by finishing the activity that the owning
 * adapter holds.
 */
package com.quaviro.applock.picture;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PictureTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final PictureAdapter owner;

    PictureTapListener(PictureAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        owner.activity.finish();
    }
}
