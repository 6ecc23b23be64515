/*
 * Receives the outcome of the import started by FolderFragment.addFiles. Progress goes to the
 * progress view, and the imported list is added to the grid with a toast that counts successes and
 * failures. Delete and restore events are ignored.
 */
package com.quaviro.applock.ui;

import android.widget.Toast;

import com.quaviro.applock.R;
import com.quaviro.applock.task.FileTaskListener;

import java.util.List;

class AddFilesCallback
        implements FileTaskListener {
    final FolderFragment fragment;
    final List list;

    AddFilesCallback(FolderFragment fragment, List list) {
        super();
        this.fragment = fragment;
        this.list = list;
    }

    public void onDeleted() {
    }

    public void onProgress(int percent) {
        fragment.progressView.setProgress(percent);
    }

    public void onImported(List addedList) {
        // Skips UI updates when the fragment has no host or the host is finishing.
        if (fragment.getHostActivity()!=null && !fragment.getHostActivity().isFinishing()) {
            fragment.dismissProgressDialog();
            fragment.adapter.addItems(addedList);
            fragment.adapter.notifyDataSetChanged();
            fragment.updateEmptyState();
            if (list != null && addedList != null) {
                // Equal sizes mean every requested file was imported; otherwise the failure count
                // is appended, e.g. 5 requested and 3 imported reports 2 failed.
                if (addedList.size() == list.size()) {
                    Toast.makeText(fragment.getHostActivity(), fragment.getString(R.string.add_private_item_message,
                            addedList.size()), Toast.LENGTH_SHORT).show();
                } else {
                    String msg = fragment.getString(R.string.add_private_item_message, addedList.size())
                            + " " + fragment.getString(R.string.add_private_item_failed,
                            list.size() - addedList.size());
                    Toast.makeText(fragment.getHostActivity(), msg, Toast.LENGTH_SHORT).show();
                }
                // Set only when both lists are non-null, so a null result leaves the flag
                // unchanged.
                fragment.dataChanged = true;
            }
        }
    }

    public void onRestored(List result){

    }
}
