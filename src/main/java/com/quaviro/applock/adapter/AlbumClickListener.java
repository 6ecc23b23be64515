/*
 * Click handler made for each bound row; it holds that row's group and hands it to the adapter's
 * current listener on each tap.
 */
package com.quaviro.applock.adapter;

import android.view.View;

import com.quaviro.applock.model.ItemGroup;

class AlbumClickListener implements View.OnClickListener {

    final AlbumAdapter adapter;
    final ItemGroup album;

    AlbumClickListener(AlbumAdapter adapter, ItemGroup album) {
        this.adapter = adapter;
        this.album = album;
    }

    public void onClick(View view) {
        adapter.listener.onAlbumClick(album);
    }
}
