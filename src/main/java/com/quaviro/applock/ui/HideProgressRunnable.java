package com.quaviro.applock.ui;

import android.view.View;

/**
 * Runs 300 ms after edit mode ends, once the slide-down has played, to swap the selection bar for
 * the add button.
 */
class HideProgressRunnable implements Runnable {

    final FolderFragment2 fragment;

    HideProgressRunnable(FolderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.selectionBar.setVisibility(View.GONE);
        fragment.actionBar.setVisibility(View.VISIBLE);

    }

}
