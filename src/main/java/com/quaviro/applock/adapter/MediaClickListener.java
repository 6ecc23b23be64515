/*
 * On tap, toggles one item's path in the adapter's selected list and shows or hides its frame.
 * Selecting a path that StoragePaths reports as unavailable also opens the storage tip dialog. It
 * then tells the hosting MediaActivity whether every item is selected, so the adapter's context
 * must be a MediaActivity.
 */
package com.quaviro.applock.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.quaviro.applock.model.Item;
import com.quaviro.applock.ui.MediaActivity;
import com.quaviro.applock.util.StoragePaths;

class MediaClickListener implements View.OnClickListener {
    final MediaAdapter adapter;
    final Item item;
    final FrameLayout layout;

    MediaClickListener(MediaAdapter adapter, Item item, FrameLayout layout) {
        this.adapter = adapter;
        this.item = item;
        this.layout = layout;
    }

    public void onClick(View view) {
        if (adapter.selected.contains(item.path)) {
            layout.setVisibility(View.GONE);
            adapter.selected.remove(item.path);
        } else {
            layout.setVisibility(View.VISIBLE);
            adapter.selected.add(item.path);
            if (StoragePaths.getInstance().isPathUnavailable(item.path)) {
                adapter.showDialog(adapter.context);
            }
        }
        ((MediaActivity) adapter.context).setCheckedState(adapter.isAllSelected());
    }
}
