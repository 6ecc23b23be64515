/*
 * Two grids share one screen: folderGrid shows the albums from MediaFolders, and itemGrid shows
 * one album's items through folderAdapter. Album clicks go to MediaSelectionListener, and the
 * check view and done wrapper share one MediaToolbarClickListener. showConfirmDialog asks before
 * MediaDoneClickListener takes over. Back from the item grid returns to the albums and drops the
 * selection instead of closing.
 */
package com.quaviro.applock.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.quaviro.applock.BaseActivity;
import com.quaviro.applock.R;
import com.quaviro.applock.adapter.AlbumAdapter;
import com.quaviro.applock.adapter.MediaAdapter;
import com.quaviro.applock.util.MediaFolders;

/**
 * The picker: albums of the media store (key_type 0 images, 1 videos), then the items of one album
 * to select. Done returns the picked paths under "list_result".
 */
public class MediaActivity extends BaseActivity {
    GridView folderGrid;
    GridView itemGrid;
    MediaAdapter folderAdapter;
    View emptyView;
    View checkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        folderGrid = (GridView) findViewById(R.id.folder_grid);
        itemGrid = (GridView) findViewById(R.id.item_grid);
        emptyView = findViewById(R.id.empty_view);
        checkView = findViewById(R.id.check_view);

        AlbumAdapter albumAdapter = new AlbumAdapter(this);
        albumAdapter.setListener(new MediaSelectionListener(this));
        // Any key_type other than 1, including a missing extra, lists image folders, so 0 and 2
        // both give images.
        albumAdapter.setAlbums(getIntent().getIntExtra("key_type", 0) == 1
                ? MediaFolders.listVideoFolders(this) : MediaFolders.listImageFolders(this));
        folderGrid.setAdapter(albumAdapter);
        folderAdapter = new MediaAdapter(this);
        // Despite its name, folderAdapter backs the item grid, and its selected set gives the
        // count in the confirm message.
        itemGrid.setAdapter(folderAdapter);

        View.OnClickListener toolbarListener = new MediaToolbarClickListener(this);
        checkView.setOnClickListener(toolbarListener);
        findViewById(R.id.done_wrapper).setOnClickListener(toolbarListener);
    }

    /**
     * Only sets the check view's selected look; the selection itself is not touched.
     */
    public void setCheckedState(boolean allSelected) {
        checkView.setSelected(allSelected);
    }

    void showConfirmDialog() {
        // The message is formatted with folderAdapter.selected.size(), so three picked items give
        // 3. OK goes to MediaDoneClickListener and cancel to MediaDialogDismissListener.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.media_confirm_message, folderAdapter.selected.size()))
                .setPositiveButton(R.string.dialog_ok, new MediaDoneClickListener(this))
                .setNegativeButton(R.string.dialog_cancel, new MediaDialogDismissListener(this))
                .show();
    }

    /**
     * From an album's items, back returns to the albums and drops the selection.
     */
    @Override
    public void onBackPressed() {
        // The item grid's visibility is the only marker of which level is showing.
        if (itemGrid.getVisibility() == View.VISIBLE) {
            itemGrid.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            folderGrid.setVisibility(View.VISIBLE);
            // The selection is cleared and the check view reset together, so the next album opens
            // with nothing picked.
            folderAdapter.clearSelection();
            setCheckedState(false);
        } else {
            super.onBackPressed();
        }
    }
}
