/*
 * Relays grid selection events to the folder fragment: a change syncs the select-all button, and
 * starting a selection turns on edit mode.
 */
package com.quaviro.applock.ui;

import com.quaviro.applock.adapter.GridSelectionListener;

class AdapterSelectionListener implements GridSelectionListener{
    final FolderFragment fragment;
    AdapterSelectionListener(FolderFragment fragment){
        super();
        this.fragment = fragment;
    }

    public void onSelectionChanged(){
        fragment.selectAllButton.setSelected(fragment.adapter.isAllSelected());
    }

    public void onSelectionStarted(){
        fragment.setEditMode(true);
        // Redraws the grid so its cells show the selection mode that setEditMode just set.
        fragment.adapter.notifyDataSetChanged();
    }
}
