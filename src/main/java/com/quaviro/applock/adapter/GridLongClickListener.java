package com.quaviro.applock.adapter;

import android.view.View;

import com.quaviro.applock.db.PrivacyFile;

class GridLongClickListener implements android.view.View.OnLongClickListener {

    final GridAdapter adapter;
    final PrivacyFile item;

    GridLongClickListener(GridAdapter adapter, PrivacyFile item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Only a long press outside selection mode marks the entry and calls onSelectionStarted. That
     * press is consumed, so no click follows on release to toggle the entry back; in selection mode
     * the click runs on release too.
     */
    public boolean onLongClick(View view) {
        if (!adapter.selectionMode)
        {
            item.pending = true;
            if (adapter.listener != null)
                adapter.listener.onSelectionStarted();
            return true;
        }
        return false;
    }
}
