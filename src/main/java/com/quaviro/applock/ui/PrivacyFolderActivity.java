package com.quaviro.applock.ui;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quaviro.applock.BaseActivity;
import com.quaviro.applock.adapter.FolderAdapter;
import com.quaviro.applock.db.FolderInfo;

import java.util.List;

public class PrivacyFolderActivity extends BaseActivity {
    int folderType;
    FolderAdapter adapter;
    ListView listView;
    PopupWindow popup;

    public static void start(Context context, int type) {
    }

    void ensureDefaultFolder(List folders) {
    }

    void mergeFolderItems(List folders, List files) {
    }

    void showItemMenu(View anchor, FolderInfo info, int position) {
    }

    void showRenameDialog(FolderInfo info) {
    }

    boolean hasFolderName(String name) {
        return false;
    }

    void showDeleteDialog(FolderInfo info) {
    }

    void showAddDialog() {
    }
}
