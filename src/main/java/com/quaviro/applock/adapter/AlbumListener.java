/*
 * Callback that receives the ItemGroup of the album row the user tapped.
 */
package com.quaviro.applock.adapter;

import com.quaviro.applock.model.ItemGroup;

public interface AlbumListener {
    public abstract void onAlbumClick(ItemGroup album);
}
