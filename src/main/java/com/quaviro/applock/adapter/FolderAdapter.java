/*
 * Backs the list of stored folders. The host loads FolderInfo entries with setFolders, addFolder
 * or removeFolder, and getView shows each folder's name, its file count and a preview of its first
 * file, or an empty-folder icon when there is none. For a preview, a bind may derive the entry's
 * originalPath and have FileMover rebuild the preview file before Glide loads it. Taps and long
 * presses reach the registered FolderListener through listener objects made for each row, so
 * setListener has to run first.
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
import com.quaviro.applock.db.FolderInfo;
import com.quaviro.applock.db.PrivacyFile;
import com.quaviro.applock.util.FileMover;
import com.quaviro.applock.util.MediaFolders;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    FolderListener listener;
    /**
     * Holds FolderInfo entries; it is public and getFolders returns this same list, so outside
     * changes show on the next refresh.
     */
    public List folders = new ArrayList();
    public Context context;

    public FolderAdapter(Context ctx) {
        context = ctx;
    }

    public List getFolders() {
        return folders;
    }

    public void setListener(FolderListener listener) {
        this.listener = listener;
    }

    public void removeFolder(FolderInfo removal) {
        // Removes only the first entry with an equal key and the same type; the break right after
        // the removal keeps the iterator from advancing over a changed list, which would throw
        // ConcurrentModificationException.
        for (Iterator iterator = folders.iterator(); iterator.hasNext(); ) {
            FolderInfo info = (FolderInfo) iterator.next();
            if (info.key.equals(removal.key) && info.type == removal.type) {
                folders.remove(info);
                break;
            }
        }
    }

    public void setFolders(List newFolders) {
        // Copies into the existing list instead of keeping the caller's, so the list from
        // getFolders stays the same object; null or empty input leaves it empty.
        folders.clear();
        if (newFolders != null && !newFolders.isEmpty()) {
            folders.addAll(newFolders);
        }
    }

    public void addFolder(FolderInfo folder) {
        folders.add(folder);
    }

    public int getCount() {
        return folders.size();
    }

    public Object getItem(int position) {
        return folders.get(position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_folder, null);

        }
        ImageView imageNo = (ImageView) convertView.findViewById(R.id.image_no);
        ImageView imageAlbum = (ImageView) convertView.findViewById(R.id.image_album);
        TextView textAlbum = (TextView) convertView.findViewById(R.id.text_album);

        FolderInfo info = (FolderInfo) getItem(position);
        textAlbum.setText(context.getString(R.string.album_naming, info.name, info.fileCount()));
        PrivacyFile file = info.firstFile();
        if (file != null) {
            // Both views are set in each branch because a recycled row may still carry the other
            // state.
            imageNo.setVisibility(View.GONE);
            imageAlbum.setVisibility(View.VISIBLE);
            // Derive the preview path and recreate the preview file when it is missing
            if (!file.hasOriginalFile()) {
                // Plain concatenation adds no separator: rootPath "/r" and cipherPath "/d/f" give
                // "/r/d/f", so one of the two must supply the slash.
                File cipherFile = new File((new StringBuilder()).append(file.rootPath)
                                                        .append(file.cipherPath)
                                                        .toString());
                // The preview keeps the stored file's name and sits, unscrambled, in the temp folder
                // of the same root.
                file.originalPath = MediaFolders.getTempDirPath(file.rootPath, cipherFile.getName());
            }
            File preview = new File(file.originalPath);
            // A missing preview is made by moving the stored file there and unscrambling its header.
            if (!preview.exists()) {
                FileMover.getInstance().moveFileHeaderOnly(file.rootPath + file.cipherPath, file.originalPath);
            }

            try {
                Glide.with(context)
                   .load(file.originalPath)
                   .into(imageAlbum);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            imageNo.setVisibility(View.VISIBLE);
            imageAlbum.setVisibility(View.GONE);
            imageNo.setBackgroundResource(R.drawable.icon_emptyfolder);
        }
        convertView.setOnClickListener(new FolderClickListener(this, info));
        // Fresh listeners on each bind keep a recycled row reporting its current folder and
        // position, not the ones it showed before.
        convertView.setOnLongClickListener(new FolderLongClickListener(this, info, position));
        return convertView;
    }
}
