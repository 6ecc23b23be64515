/*
 * Finishes leaving edit mode: setEditMode posts it 300 ms after the slide-down starts, and it
 * hides the selection bar and shows the add button.
 */
package com.quaviro.applock.ui;

import android.view.View;

class HideSelectionBarRunnable implements Runnable {

    final PictureFolderFragment fragment;

    HideSelectionBarRunnable(PictureFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.selectionBar.setVisibility(View.GONE);
        fragment.addButton.setVisibility(View.VISIBLE);

    }

}
