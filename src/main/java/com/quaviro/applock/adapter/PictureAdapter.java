/*
 * Backs a three-column grid of stored pictures with a selection mode that keeps its state in each
 * PrivacyFile's pending flag. getView sizes new cells, makes sure the preview file for each entry
 * exists, loads it with Glide and shows the selection frame while selectionMode is on and the
 * entry is pending. Taps go to PictureClickListener, which toggles selection or opens the picture
 * viewer, and long presses go to PictureLongClickListener; both report through the
 * PictureSelectionListener when one is set.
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

public class PictureAdapter extends BaseAdapter {
    /**
     * Held per instance, unlike GridAdapter's shared static size.
     */
    private int thumbnailSize;
    Context context;

    PictureSelectionListener listener;
    List pictures = new ArrayList();

    public PictureAdapter(Context context) {
        selectionMode = false;
        this.context = context;
        computeThumbnailSize();
    }


    private void computeThumbnailSize() {
        // Screen width less 20dp, split three ways: on a 1080px screen where 20dp is 60px, (1080 -
        // 60) / 3 = 340px per cell.
        thumbnailSize = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 20F)) / 3;
    }

    public List getSelectedPictures() {
        // Returns a new list on each call, holding the same PrivacyFile objects as the grid.
        ArrayList pics = new ArrayList();
        for (Iterator it = pictures.iterator(); it.hasNext(); ) {
            PrivacyFile p = (PrivacyFile) it.next();
            if (p.pending)
                pics.add(p);
        }

        return pics;
    }

    public void setListener(PictureSelectionListener listener) {
        this.listener = listener;
    }

    public void addPictures(List newPictures) {
        // Null or empty input is ignored; anything else is appended after the current entries.
        if (newPictures != null && !newPictures.isEmpty()) {
            pictures.addAll(newPictures);
        }
    }

    public void setAllSelected(boolean selected) {
        for (Iterator iterator = pictures.iterator(); iterator.hasNext();)
            ((PrivacyFile) iterator.next()).pending = selected;

    }

    /**
     * Public so the host can switch it; the click and long-press listeners read it to decide what
     * a press does.
     */
    public boolean selectionMode;

    public void removePictures(List removal) {
        // Removes every entry equal to one in the given list.
        pictures.removeAll(removal);
    }

    public boolean isAllSelected() {
        for (Iterator iterator = pictures.iterator(); iterator.hasNext(); )
            if (!((PrivacyFile) iterator.next()).pending) {
                return false;
            }
        // An empty grid counts as all selected.
        return true;
    }


    public int getCount() {
        return pictures.size();
    }

    public Object getItem(int position) {
        return pictures.get(position);
    }

    public long getItemId(int position) {
        // Unlike the other adapters here, ids are the positions.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picture, null);
            // Cell height is set only when inflating; recycled cells keep it.
            convertView.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbnailSize));
        }
        ImageView imageMedia = (ImageView) convertView.findViewById(R.id.image_media);
        FrameLayout frameLayout = (FrameLayout) convertView.findViewById(R.id.select_layout);
        PrivacyFile pic = (PrivacyFile) getItem(position);
        // Set before loading, so a recycled cell drops the frame of the entry it showed before.
        frameLayout.setVisibility(selectionMode && pic.pending ? View.VISIBLE : View.GONE);
        View itemImage = convertView.findViewById(R.id.image_container);
        // Derive the preview path and recreate the preview file when it is missing
        if (!pic.hasOriginalFile()) {
            File file = new File((new StringBuilder()).append(pic.rootPath)
                                                      .append(pic.cipherPath)
                                                      .toString());
            // The preview keeps the stored file's name and sits, unscrambled, in the temp folder
            // of the same root.
            pic.originalPath = MediaFolders.getTempDirPath(pic.rootPath, file.getName());
        }
        File origin = new File(pic.originalPath);
        // A missing preview is made by moving the stored file there and unscrambling its header.
        // Every bind therefore checks the file system.
        if (!origin.exists()) {
            FileMover.getInstance()
                     .moveFileHeaderOnly((new StringBuilder()).append(pic.rootPath)
                                                              .append(pic.cipherPath)
                                                              .toString(), pic.originalPath);
        }
        try {
            Glide.with(context)
               .load(pic.originalPath)
               .into(imageMedia);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        itemImage.setOnLongClickListener(new PictureLongClickListener(this, pic));
        // The click listener gets this cell's frame so it can toggle it without a rebind.
        itemImage.setOnClickListener(new PictureClickListener(this, pic, frameLayout));
        return convertView;
    }

}
