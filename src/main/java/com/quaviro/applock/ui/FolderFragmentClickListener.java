/*
 * Routes clicks on the folder fragment's buttons by view id. The add bar opens the media picker,
 * the manage button toggles edit mode, move-out and delete ask for confirmation, and select-all
 * flips the whole selection.
 */
package com.quaviro.applock.ui;

import android.view.View;

import com.quaviro.applock.R;

class FolderFragmentClickListener
        implements View.OnClickListener {
    final FolderFragment fragment;

    FolderFragmentClickListener(FolderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_bar:
                fragment.openMediaPicker();
                break;
            case R.id.edit_button:
                // Leaving edit mode also clears the selection, so the next entry into edit mode
                // starts with nothing selected.
                if (fragment.editMode) {
                    fragment.setEditMode(false);
                    fragment.adapter.setAllSelected(false);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.setEditMode(true);
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
            case R.id.move_out_button:
                // Move-out passes false, which ConfirmMoveListener turns into a restore rather
                // than a delete.
                fragment.showConfirmDialog(false);
                break;
            case R.id.delete_button:
                fragment.showConfirmDialog(true);
                break;
            case R.id.select_all_button:
                // Selects everything unless all items are already selected, so a partial selection
                // becomes full.
                fragment.adapter.setAllSelected(fragment.adapter.isAllSelected() ? false : true);
                fragment.adapter.notifyDataSetChanged();
                fragment.selectAllButton.setSelected(fragment.adapter.isAllSelected());
                break;
        }
    }
}
