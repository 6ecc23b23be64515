/*
 * Completes a delete for the picture folder fragment: closes the progress dialog and removes the
 * list that was passed to the task, since onDeleted carries no result.
 */
package com.quaviro.applock.ui;

import com.quaviro.applock.task.FileTaskListener;

import java.util.List;

class DeletePicturesCallback implements FileTaskListener {

    final PictureFolderFragment fragment;
    final List files;

    DeletePicturesCallback(PictureFolderFragment fragment, List files) {
        this.fragment = fragment;
        this.files = files;
    }

    @Override
    public void onImported(List result) {

    }

    @Override
    public void onRestored(List result) {

    }

    @Override
    public void onDeleted() {
        if (fragment.getHostActivity() != null && fragment.getHostActivity().isFinishing()) {
            return;
        }
        fragment.dismissDialog();
        fragment.adapter.removePictures(files);
        // Clearing the selection here ends the selection that deleteFiles left in place.
        fragment.adapter.setAllSelected(false);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyView();

    }

    @Override
    public void onProgress(int progress) {

    }

}
