/*
 * Relays selection events from the picture adapter back to its fragment, keeping the select-all
 * button in sync and entering edit mode when a selection starts.
 */
package com.quaviro.applock.ui;

import com.quaviro.applock.adapter.PictureSelectionListener;

class AdapterListener implements PictureSelectionListener {
    final PictureFolderFragment fragment;

    AdapterListener(PictureFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged() {
        fragment.selectAllButton.setSelected(fragment.adapter.isAllSelected());
    }

    @Override
    public void onSelectionStarted() {
        fragment.setEditMode(true);
        fragment.adapter.notifyDataSetChanged();
    }
}
