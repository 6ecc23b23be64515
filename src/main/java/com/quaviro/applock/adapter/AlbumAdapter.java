/*
 * Backs a list of album groups. The host fills it with setAlbums and registers an AlbumListener,
 * and getView binds each ItemGroup to a row with its name, its item count and the first item's
 * image through Glide. Each bind attaches a fresh AlbumClickListener that reads the adapter's
 * listener field on tap, so setListener has to run before the user can tap a row.
 */
package com.quaviro.applock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaviro.applock.R;
import com.quaviro.applock.model.ItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists album groups. Each row shows the group's name and item count, and a tap forwards that group
 * to the listener.
 */
public class AlbumAdapter extends BaseAdapter {

    AlbumListener listener;
    /**
     * Raw list of ItemGroup objects; getView casts each entry, so any other type fails on bind.
     */
    List albums = new ArrayList();
    private Context context;

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public void setListener(AlbumListener listener) {
        this.listener = listener;
    }

    public void setAlbums(List albums) {
        // Keeps the caller's list itself rather than a copy, and it must not be null, since
        // getCount reads its size.
        this.albums = albums;
    }

    public int getCount() {
        return this.albums.size();
    }

    public Object getItem(int position) {
        return this.albums.get(position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album, null);

        }
        ImageView imageAlbum = (ImageView) convertView.findViewById(R.id.image_album);
        TextView textAlbum = (TextView) convertView.findViewById(R.id.text_album);

        final ItemGroup group = (ItemGroup) getItem(position);
        textAlbum.setText(context.getString(R.string.album_naming, group.name, group.items.size()));
        try {
            Glide.with(context)
               .load(group.items.get(0).path)
               .into(imageAlbum);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        convertView.setOnClickListener(new AlbumClickListener(this, group));
        return convertView;
    }
}
