/*
 * Relays delete progress to the fragment's progress view and, once deletion ends, clears the
 * deleted items from the grid.
 */
package com.quaviro.applock.ui;

import com.quaviro.applock.task.FileTaskListener;

import java.util.List;

/**
 * Completes the task started by FolderFragment.deleteFiles. Only onDeleted and onProgress do any
 * work.
 */
class DeleteVideosCallback implements FileTaskListener{
    final FolderFragment fragment;
    final List list;
    DeleteVideosCallback(FolderFragment fragment, List list){
        super();
        this.fragment = fragment;
        this.list = list;
    }

    public void onDeleted(){
        if (fragment.getHostActivity()==null || !fragment.getHostActivity().isFinishing()) {
            fragment.dismissProgressDialog();
            // Removes the whole requested list, because onDeleted carries no list of which files
            // succeeded.
            fragment.adapter.removeItems(list);
            // The selection is reset and the empty state rechecked, so the manage button hides
            // when the grid becomes empty.
            fragment.adapter.setAllSelected(false);
            fragment.adapter.notifyDataSetChanged();
            fragment.updateEmptyState();
        }
    }

    public void onImported(List result){

    }

    public void onProgress(int percent){
        fragment.progressView.setProgress(percent);
    }

    public void onRestored(List deleted){

    }
}
