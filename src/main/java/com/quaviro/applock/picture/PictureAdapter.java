/*
 * Shows a swipeable pager of hidden pictures. Each page inflates a zoomable photo view, makes sure
 * a readable copy of the picture exists on disk, and loads that copy with Glide.
 * PictureViewActivity builds the adapter from the list it was launched with. PictureTapListener
 * reaches back through the adapter's activity field to close the viewer on a tap.
 */
package com.quaviro.applock.picture;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.quaviro.applock.R;
import com.quaviro.applock.db.PrivacyFile;
import com.quaviro.applock.util.FileMover;
import com.quaviro.applock.util.MediaFolders;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

class PictureAdapter extends PagerAdapter {

    private List pictures = new ArrayList();
    final PictureViewActivity activity;

    public PictureAdapter(PictureViewActivity activity, List pictures) {
        this.activity = activity;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return this.pictures.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.activity.getLayoutInflater().inflate(R.layout.picture_page_item, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.picture_item);
        PrivacyFile item = (PrivacyFile) pictures.get(position);
        // When the item has no original file, a path in the temp folder is derived from the hidden
        // file's name, so the copy made below has somewhere to go.
        if (!item.hasOriginalFile()) {
            File hiddenFile = new File(item.rootPath + item.cipherPath);
            item.originalPath = MediaFolders.getTempDirPath(item.rootPath, hiddenFile.getName());
        }
        // Only the file header is moved, and only when no copy exists yet, so a page built again
        // for the same picture reuses the earlier copy.
        if (!new File(item.originalPath).exists()) {
            FileMover.getInstance().moveFileHeaderOnly(item.rootPath + item.cipherPath, item.originalPath);
        }
        try {
            // A load failure is only printed, and the page is still added, holding an empty photo
            // view.
            Glide.with(activity).load(item.originalPath).into(photoView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        container.addView(view);
        photoView.setOnPhotoTapListener(new PictureTapListener(this));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
