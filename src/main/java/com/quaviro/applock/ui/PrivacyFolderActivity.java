/*
 * Lists the vault folders of one type and lets the user add, rename and delete them through
 * dialogs and a per-row popup. onCreate wires up the adapter and the add button, then starts a
 * LoadThread. A LoadThread runs again when a folder screen returns RESULT_OK for request 1. The
 * popup field is shared with the menu listeners so that a choice can close it.
 */
package com.quaviro.applock.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quaviro.applock.BaseActivity;
import com.quaviro.applock.R;
import com.quaviro.applock.adapter.FolderAdapter;
import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.db.FolderInfo;
import com.quaviro.applock.db.PrivacyFile;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Folders of one vault type (0 pictures, 1 videos) with their file counts; a folder opens in
 * PrivacyPictureActivity or PrivacyVideoActivity.
 */
public class PrivacyFolderActivity extends BaseActivity {
    int folderType;
    FolderAdapter adapter;
    ListView listView;
    /**
     * Holds the last menu popup shown, so RenameClickListener can dismiss it. Each showItemMenu
     * call replaces it.
     */
    PopupWindow popup;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyFolderActivity.class);
        intent.putExtra("folder_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_folder);
        folderType = getIntent().getIntExtra("folder_type", 0);
        listView = (ListView) findViewById(R.id.folder_list);
        adapter = new FolderAdapter(this);
        adapter.setListener(new PrivacyFolderItemListener(this));
        findViewById(R.id.btn_add_folder).setOnClickListener(new AddFolderClickListener(this));
        new LoadThread(this).start();
    }

    /**
     * A folder screen returns RESULT_OK for request 1 when its files changed; counts and covers are
     * then loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            new LoadThread(this).start();
        }
    }

    /**
     * Saves a new folder of this screen's type under a new key.
     */
    FolderInfo createFolder(String name) {
        FolderInfo info = new FolderInfo();
        info.name = name;
        info.type = folderType;
        // Removing the four hyphens from a random UUID string turns its 36 characters into 32 hex
        // digits. mergeFolderItems matches file.folderKey against this key.
        info.key = UUID.randomUUID().toString().replace("-", "");
        DbManager.getInstance().saveFolder(info);
        return info;
    }

    /**
     * Changes the given list in place. An empty list gets one newly saved folder with the default
     * name, so it holds at least one folder afterwards. A non-empty list is left alone.
     */
    void ensureDefaultFolder(List folders) {
        if (folders.isEmpty()) {
            folders.add(createFolder(getString(R.string.folder_default_name)));
        }
    }

    /**
     * Attaches each file to the first folder whose key equals its folderKey, then stops searching
     * for that file. A file that matches no folder is added nowhere, and a folder with a null key
     * never matches. The cost is files times folders comparisons.
     */
    void mergeFolderItems(List folders, List files) {
        for (Iterator it = files.iterator(); it.hasNext(); ) {
            PrivacyFile file = (PrivacyFile) it.next();
            for (Iterator fi = folders.iterator(); fi.hasNext(); ) {
                FolderInfo info = (FolderInfo) fi.next();
                if (info.key != null && info.key.equals(file.folderKey)) {
                    info.addFile(file);
                    break;
                }
            }
        }
    }

    void showItemMenu(View anchor, FolderInfo info, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_folder_menu, null);
        view.findViewById(R.id.menu_rename).setOnClickListener(new RenameClickListener(this, info));
        view.findViewById(R.id.menu_delete).setOnClickListener(new FolderDeleteClickListener(this, info));
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAsDropDown(anchor);
    }

    void showRenameDialog(FolderInfo info) {
        EditText input = new EditText(this);
        input.setText(info.name);
        showNameDialog(R.string.folder_rename, input, new RenameFolderListener(this, input, info));
    }

    /**
     * The positive button is bound after show, so a refused name leaves the dialog open.
     */
    private void showNameDialog(int title, EditText input, DialogInterface.OnClickListener okListener) {
        // A null positive listener still creates the button, which getButton below needs.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.dialog_ok, null)
                .setNegativeButton(R.string.dialog_cancel, new DialogDismissListener(this))
                .show();
        // getButton returns the button only after the dialog has been shown, so this line must
        // follow show(). The replacement listener bypasses the default click, which would close
        // the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PositiveButtonListener(dialog, okListener));
    }

    /**
     * Matches exactly and case-sensitively against the names the adapter holds now. name must not
     * be null, since equals is called on it.
     */
    boolean hasFolderName(String name) {
        for (Iterator it = adapter.getFolders().iterator(); it.hasNext(); ) {
            if (name.equals(((FolderInfo) it.next()).name)) {
                return true;
            }
        }
        return false;
    }

    void showDeleteDialog(FolderInfo info) {
        // Unlike the name dialogs, this one uses the builder's positive listener, so the dialog
        // closes on OK whatever the listener does.
        new AlertDialog.Builder(this)
                .setMessage(R.string.folder_delete_confirm)
                .setPositiveButton(R.string.dialog_ok, new FolderDeleteConfirmListener(this, info))
                .setNegativeButton(R.string.dialog_cancel, new CloseDialogListener(this))
                .show();
    }

    void showAddDialog() {
        EditText input = new EditText(this);
        showNameDialog(R.string.folder_add_folder, input, new AddFolderListener(this, input));
    }
}
