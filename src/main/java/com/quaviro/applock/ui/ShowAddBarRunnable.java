/*
 * Posted with a delay by setEditMode(false) to finish leaving edit mode: it hides the edit bar and
 * shows the add bar.
 */
package com.quaviro.applock.ui;

import android.view.View;

class ShowAddBarRunnable
        implements Runnable {
    final FolderFragment fragment;

    ShowAddBarRunnable(FolderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void run() {
        fragment.editBar.setVisibility(View.GONE);
        fragment.addBar.setVisibility(View.VISIBLE);
    }
}
