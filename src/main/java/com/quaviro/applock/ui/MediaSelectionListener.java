/*
 * Opens an album on the media screen: the album grid is hidden, the item grid and the empty view
 * are shown, and the adapter is refilled with the album's items.
 */
package com.quaviro.applock.ui;

import android.view.View;

import com.quaviro.applock.adapter.AlbumListener;
import com.quaviro.applock.model.ItemGroup;

class MediaSelectionListener
        implements AlbumListener {
    final MediaActivity activity;

    MediaSelectionListener(MediaActivity activity) {
        super();
        this.activity = activity;
    }

    public void onAlbumClick(ItemGroup item) {
        activity.folderGrid.setVisibility(View.GONE);
        activity.itemGrid.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.VISIBLE);
        // The new items take effect only after the following notify redraws the grid.
        activity.folderAdapter.setItems(item.items);
        activity.folderAdapter.notifyDataSetChanged();
    }
}
