package com.quaviro.applock.ui;

import android.view.View;
import android.widget.GridView;

import com.quaviro.applock.BaseActivity;
import com.quaviro.applock.adapter.MediaAdapter;

public class MediaActivity extends BaseActivity {
    GridView folderGrid;
    GridView itemGrid;
    MediaAdapter folderAdapter;
    View emptyView;
    View checkView;

    public void setCheckedState(boolean allSelected) {
    }

    void showConfirmDialog() {
    }
}
