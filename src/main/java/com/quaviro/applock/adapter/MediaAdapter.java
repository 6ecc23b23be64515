/*
 * Backs a grid of media items the user can pick from and keeps the picked paths in the public
 * selected list. getView loads each item's path with Glide and shows the selection frame when that
 * path is in the list. MediaClickListener toggles paths on tap and may call showDialog, which
 * keeps its dialog in the dialog field so DismissDialogListener can close it. The context must be
 * the hosting activity, since the click and settings listeners cast it to one.
 */
package com.quaviro.applock.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quaviro.applock.R;
import com.quaviro.applock.model.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists media items and tracks selection by path string. Two items with the same path therefore
 * select and deselect together.
 */
public class MediaAdapter extends BaseAdapter {

    Context context;
    /**
     * Set by showDialog and replaced by each later call; null until the first one.
     */
    Dialog dialog;
    /**
     * Raw list of Item objects; getView, selectAll and isAllSelected cast every entry to Item.
     */
    List items = new ArrayList();
    /**
     * Holds paths, not Item objects. MediaClickListener reads and changes this list directly.
     */
    public ArrayList selected = new ArrayList();

    public MediaAdapter(Context context) {
        this.context = context;
    }

    public void clearSelection() {
        // Does not redraw; frames change on the next bind.
        selected.clear();
    }

    public void showDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sdtips_layout, null);
        view.findViewById(R.id.close_dialog_button).setOnClickListener(
                new DismissDialogListener(this));
        builder.setView(view);
        // The settings handler gets this method's context, not the adapter's, and casts it to an
        // Activity so it can start settings for a result.
        builder.setPositiveButton(R.string.storage_settings, new StorageSettingsListener(this, context));
        builder.setNegativeButton(R.string.storage_cancel, new DismissListener(this));
        dialog = builder.show();
    }

    /**
     * Replacing the list drops all selection, since the old paths may not match the new items.
     */
    public void setItems(List items) {
        this.items = items;
        selected.clear();
    }

    /**
     * Clearing first stops repeated calls from adding duplicate paths.
     */
    public void selectAll() {
        selected.clear();
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            String item = ((Item) iterator.next()).path;
            selected.add(item);
        }
    }

    public boolean isAllSelected() {
        // Each contains call scans the whole selected list, so the work grows with items times
        // selections; an empty item list returns true.
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            String item = ((Item) iterator.next()).path;
            if (!selected.contains(item)) {
                return false;
            }
        }
        return true;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_media, null);
        }
        Item item = (Item) getItem(position);
        ImageView imageMedia = (ImageView) convertView.findViewById(R.id.image_album);
        FrameLayout frameSelect = (FrameLayout) convertView.findViewById(R.id.select_layout);

        try {
            Glide
                    .with(context)
                    .load(item.path)
                    .into(imageMedia);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Both branches set visibility because a recycled row may still show another item's frame.
        if (selected.contains(item.path)) {
            frameSelect.setVisibility(View.VISIBLE);
        } else {
            frameSelect.setVisibility(View.GONE);
        }

        convertView.findViewById(R.id.image_container).setOnClickListener(
                new MediaClickListener(this, item, frameSelect));
        return convertView;
    }
}
