/*
 * Backs a three-column grid of stored media files with a selection mode. Selection lives in each
 * PrivacyFile's pending flag, not in the adapter, so it survives row recycling, and
 * getSelectedItems, isAllSelected and setAllSelected just walk the item list. getView sizes new
 * rows, makes sure each entry's preview file exists, loads it with Glide and shows the selection
 * frame only while selectionMode is on and the entry is pending. Long presses go to
 * GridLongClickListener, which can start selection and tell the GridSelectionListener.
 */
package com.quaviro.applock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quaviro.applock.R;
import com.quaviro.applock.db.PrivacyFile;
import com.quaviro.applock.util.DensityUtil;
import com.quaviro.applock.util.FileMover;
import com.quaviro.applock.util.MediaFolders;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GridAdapter extends BaseAdapter {

    GridSelectionListener listener;
    /**
     * Static, so every GridAdapter shares one value, and each constructor recomputes it.
     */
    private static int thumbnailSize;

    private List items = new ArrayList();
    public boolean selectionMode;
    Context context;

    public GridAdapter(Context context) {
        selectionMode = false;
        this.context = context;
        computeThumbnailSize();
    }

    private void computeThumbnailSize() {
        // Screen width less 10dp of gaps, split three ways: on a 1080px screen where 10dp is 30px,
        // (1080 - 30) / 3 = 350px per cell.
        thumbnailSize = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 10F)) / 3;
    }

    public List getSelectedItems() {
        // Returns a new list on each call, but the entries are the same objects, so changing their
        // flags changes the grid.
        ArrayList selected = new ArrayList();
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            PrivacyFile item = (PrivacyFile) iterator.next();
            if (item.pending) {
                selected.add(item);
            }
        }

        return selected;
    }

    public void setListener(GridSelectionListener callback) {
        listener = callback;
    }

    public void removeItems(List removal) {
        // Matches by equals and removes every occurrence of each given entry.
        items.removeAll(removal);
    }

    public void addItems(List newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
        }
    }

    public void setAllSelected(boolean selected) {
        // Only flips the flags; rows show the change when they are next bound.
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            ((PrivacyFile) iterator.next()).pending = selected;
        }
    }

    public boolean isAllSelected() {
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            if (!((PrivacyFile) iterator.next()).pending) {
                return false;
            }
        }
        // An empty grid counts as all selected.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video, null);
            // Height is set once, at inflation, to the computed cell size; recycled rows keep it.
            convertView.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbnailSize));
        }
        FrameLayout frameLayout = (FrameLayout) convertView.findViewById(R.id.select_layout);
        ImageView imageMedia = (ImageView) convertView.findViewById(R.id.image_media);
        View itemImage = convertView.findViewById(R.id.image_container);
        PrivacyFile item = (PrivacyFile) getItem(position);
        // Derive the preview path and recreate the preview file when it is missing
        if (!item.hasOriginalFile()) {
            File file = new File((new StringBuilder()).append(item.rootPath)
                                                      .append(item.cipherPath)
                                                      .toString());
            // The preview keeps the stored file's name and sits, unscrambled, in the temp folder
            // of the same root.
            item.originalPath = MediaFolders.getTempDirPath(item.rootPath, file.getName());
        }
        File rf = new File(item.originalPath);
        // A missing preview is made by moving the stored file there and unscrambling its header.
        if (!rf.exists()) {
            FileMover.getInstance()
                     .moveFileHeaderOnly((new StringBuilder()).append(item.rootPath)
                                                              .append(item.cipherPath)
                                                              .toString(), item.originalPath);
        }
        try {
            Glide.with(context)
               .load(item.originalPath)
               .into(imageMedia);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Visibility needs both conditions, while the selected state follows pending alone, so a
        // pending entry's frame stays hidden outside selection mode.
        frameLayout.setVisibility(selectionMode && item.pending ? View.VISIBLE : View.GONE);
        frameLayout.setSelected(item.pending);
        itemImage.setOnLongClickListener(new GridLongClickListener(this, item));
        itemImage.setOnClickListener(new VideoClickListener(this, item, frameLayout));
        return convertView;
    }
}
