package com.quaviro.applock.ui;

import android.content.DialogInterface;

import java.util.List;

class ConfirmMoveListener implements DialogInterface.OnClickListener{
    final FolderFragment fragment;
    final boolean isDelete;
    final List selectedList;

    ConfirmMoveListener(FolderFragment fragment, boolean isDelete, List selectedList) {
        super();
        this.fragment = fragment;
        this.isDelete = isDelete;
        this.selectedList = selectedList;
    }

    /**
     * isDelete true runs deleteFiles and false runs restoreFiles. dataChanged is set as soon as the
     * task starts, not when it finishes.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (isDelete) {
            fragment.deleteFiles(selectedList);
        } else {
            fragment.restoreFiles(selectedList);
        }
        fragment.dataChanged = true;
    }
}
