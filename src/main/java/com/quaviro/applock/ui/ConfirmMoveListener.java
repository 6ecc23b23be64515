package com.quaviro.applock.ui;

import android.content.DialogInterface;

import java.util.List;

class ConfirmMoveListener implements DialogInterface.OnClickListener{
    final FolderFragment fragment;
    final boolean isMove;
    final List selectedList;

    ConfirmMoveListener(FolderFragment fragment, boolean isMove, List selectedList) {
        super();
        this.fragment = fragment;
        this.isMove = isMove;
        this.selectedList = selectedList;
    }

    /**
     * isMove true runs restoreFiles and false runs deleteFiles. dataChanged is set as soon as the
     * task starts, not when it finishes.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (isMove) {
            fragment.restoreFiles(selectedList);
        } else {
            fragment.deleteFiles(selectedList);
        }
        fragment.dataChanged = true;
    }
}
