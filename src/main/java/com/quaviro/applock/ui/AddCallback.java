/*
 * Receives the import task's results for a picture folder fragment, closing the progress dialog,
 * adding the imported items to the grid and toasting how many files were kept or skipped.
 */
package com.quaviro.applock.ui;

import android.widget.Toast;

import com.quaviro.applock.R;
import com.quaviro.applock.task.FileTaskListener;

import java.util.List;

class AddCallback implements FileTaskListener {

    final PictureFolderFragment fragment;
    final List files;

    AddCallback(PictureFolderFragment fragment, List files) {
        this.fragment = fragment;
        this.files = files;
    }

    @Override
    public void onImported(List result) {
        // Nothing is touched once the fragment has left its activity or while the activity is
        // finishing.
        if (fragment.getHostActivity() == null || fragment.getHostActivity().isFinishing()) {
            return;
        }
        fragment.dismissDialog();
        fragment.adapter.addPictures(result);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyView();
        // The toast and the dataChanged flag need both lists; with 5 requested files and 3 results
        // the message is the success text for 3, a space, then the ignored text for 2.
        if (files != null && result != null) {
            if (result.size() == files.size()) {
                Toast.makeText(fragment.getHostActivity(), fragment.getString(R.string.import_success, result.size()), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(
                        fragment.getHostActivity(),
                        fragment.getString(R.string.import_success, result.size()) + " "
                                + fragment.getString(R.string.import_ignored, files.size() - result.size()),
                        Toast.LENGTH_SHORT).show();
            }

            fragment.dataChanged = true;
        }

    }

    @Override
    public void onRestored(List result) {

    }

    @Override
    public void onDeleted() {

    }

    @Override
    public void onProgress(int progress) {
        // progressView is the view built by the fragment's showProgress, which runs before the
        // import starts.
        fragment.progressView.setProgress(progress);
    }
}
