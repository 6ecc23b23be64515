/*
 * Updates the folder screen as a restore runs. Progress goes to the progress view. When the
 * restore ends, the requested items leave the grid and a toast reports how many succeeded.
 */
package com.quaviro.applock.ui;

import android.widget.Toast;

import com.quaviro.applock.R;
import com.quaviro.applock.task.FileTaskListener;

import java.util.List;

/**
 * Completes the task started by FolderFragment.restoreFiles. The outcome arrives in onRestored.
 */
class RestoreVideosCallback implements FileTaskListener{
    final FolderFragment fragment;
    final List list;

    RestoreVideosCallback(FolderFragment fragment, List list){
        super();
        this.fragment = fragment;
        this.list = list;
    }

    public void onDeleted(){
    }

    public void onImported(List result){

    }

    public void onProgress(int percent){
        fragment.progressView.setProgress(percent);
    }

    public void onRestored(List deleted){

        if (fragment.getHostActivity()!=null && !fragment.getHostActivity().isFinishing()) {
            fragment.dismissProgressDialog();
            // The whole requested list is removed from the grid, including entries missing from
            // the returned list of successes.
            fragment.adapter.removeItems(list);
            fragment.adapter.setAllSelected(false);
            fragment.adapter.notifyDataSetChanged();
            fragment.updateEmptyState();
            // Equal sizes mean every file was restored; otherwise the failure count is appended,
            // e.g. 4 requested and 3 returned adds 1 failed.
            if (deleted.size() == list.size()) {
                Toast.makeText(fragment.getHostActivity(), fragment.getString(R.string.private_item_deleted_message,
                        deleted.size()), Toast.LENGTH_SHORT).show();
            } else {
                String msg = fragment.getString(R.string.private_item_deleted_message, deleted.size())
                        + fragment.getString(R.string.private_item_failed, list.size() - deleted.size());

                Toast.makeText(fragment.getHostActivity(), msg , Toast.LENGTH_SHORT).show();
            }
        }
    }
}
