/*
 * Completes a restore for the picture folder fragment: closes the progress dialog, removes the
 * restored items from the grid, clears the selection and toasts the outcome.
 */
package com.quaviro.applock.ui;

import android.widget.Toast;

import com.quaviro.applock.R;
import com.quaviro.applock.task.FileTaskListener;

import java.util.List;

class RestorePicturesCallback implements FileTaskListener {
    final PictureFolderFragment fragment;
    final List files;

    RestorePicturesCallback(PictureFolderFragment fragment, List files) {
        this.fragment = fragment;
        this.files = files;
    }

    @Override
    public void onImported(List result) {

    }

    @Override
    public void onRestored(List result) {
        if (fragment.getHostActivity() == null || fragment.getHostActivity().isFinishing()) {
            return;
        }
        fragment.dismissDialog();
        // Only the returned items leave the grid, so requested files missing from the result stay
        // visible.
        fragment.adapter.removePictures(result);
        fragment.adapter.setAllSelected(false);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyView();
        // For 4 requested files and 4 results only the success text is shown; with 3 results the
        // ignored text for 1 is appended.
        if (result.size() == files.size()) {
            Toast.makeText(fragment.getHostActivity(), fragment.getString(R.string.restore_success, result.size()), Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(
                    fragment.getHostActivity(),
                    fragment.getString(R.string.restore_success, result.size())
                            + fragment.getString(R.string.restore_ignored, files.size() - result.size()), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onDeleted() {

    }

    @Override
    public void onProgress(int progress) {
        // Moves the bar of the dialog that restoreFiles opened through showProgress.
        fragment.progressView.setProgress(progress);
    }
}
