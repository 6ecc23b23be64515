/*
 * Dispatches button clicks in the picture folder screen to the fragment: add opens the media
 * picker, delete and restore ask for confirmation, edit toggles selection mode and select-all
 * flips the selection.
 */
package com.quaviro.applock.ui;

import android.view.View;

import com.quaviro.applock.R;

class ClickHandler implements View.OnClickListener {

    final PictureFolderFragment fragment;

    ClickHandler(PictureFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_add: {
            fragment.openMediaPicker();
        }
            break;

        case R.id.btn_delete: {
            fragment.showConfirmDialog(false);
        }
            break;

        case R.id.btn_restore: {
            fragment.showConfirmDialog(true);
        }
            break;

        case R.id.btn_edit: {
            if (fragment.editMode) {
                fragment.setEditMode(false);
                // Leaving edit mode also clears the selection, so a later entry starts with
                // nothing selected.
                fragment.adapter.setAllSelected(false);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.setEditMode(true);
                fragment.adapter.notifyDataSetChanged();
            }
        }
            break;

        case R.id.btn_select_all: {
            boolean selected = fragment.adapter.isAllSelected();
            fragment.adapter.setAllSelected(!selected);
            fragment.adapter.notifyDataSetChanged();
            // isAllSelected is read again after the toggle so the button matches the adapter; a
            // fully selected grid becomes empty and the button unselected.
            fragment.selectAllButton.setSelected(fragment.adapter.isAllSelected());
        }
            break;
        }

    }
}
