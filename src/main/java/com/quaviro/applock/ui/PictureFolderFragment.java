/*
 * Shows one privacy folder's pictures in a grid and lets the user import, delete or restore them.
 * onCreateView reads the folder key and name from the arguments set by newInstance, binds the
 * buttons to a shared ClickHandler and fills a new PictureAdapter from every storage volume.
 * Import, delete and restore run on FileTaskManager with callback objects that close the shared
 * progress dialog and update the adapter when the task reports back. setEditMode drives the
 * selection bar, the add button and the adapter's selection mode together.
 */
package com.quaviro.applock.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.applock.BaseFragment;
import com.quaviro.applock.R;
import com.quaviro.applock.adapter.PictureAdapter;
import com.quaviro.applock.adapter.PictureSelectionListener;
import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.task.FileTaskManager;
import com.quaviro.applock.util.StoragePaths;
import com.quaviro.applock.widget.ProgressDialogView;

import java.util.ArrayList;
import java.util.List;

public class PictureFolderFragment extends BaseFragment {
    PictureAdapter adapter;
    private ImageView editButton;
    LinearLayout selectionBar;
    ProgressDialogView progressView;
    View addButton;
    /**
     * Mirrors adapter.selectionMode; change it only through setEditMode so the bar and buttons
     * follow.
     */
    boolean editMode;
    private GridView gridView;
    private String folderKey;
    private String folderName;
    ImageView selectAllButton;
    /**
     * Set once an import returns results or a restore or delete is confirmed; nothing in this
     * class clears it.
     */
    public boolean dataChanged = false;
    /**
     * Both helpers keep a reference to this fragment and read its package fields, such as adapter
     * and selectAllButton, directly.
     */
    PictureSelectionListener adapterListener = new AdapterListener(this);
    View.OnClickListener clickListener = new ClickHandler(this);

    /**
     * Creates a new adapter on each call, then adds, for each volume path, the privacy files
     * stored under this folder key with type 0, the same value passed for imports and to the media
     * picker.
     */
    private void loadItems() {
        adapter = new PictureAdapter(getHostActivity());
        adapter.setListener(adapterListener);
        gridView.setAdapter(adapter);
        List<String> volumesPath = StoragePaths.getInstance().getVolumePaths();
        for (String path : volumesPath) {
            List items = DbManager.getInstance().queryPrivacyFiles(path, 0, folderKey);
            adapter.addPictures(items);
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    final void updateEmptyView() {
        // The edit button shows only while the adapter holds at least one item.
        editButton.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);

    }

    public PictureFolderFragment() {

    }

    /**
     * Stores the name and key in the arguments bundle that onCreateView reads back, so the
     * fragment should be created here rather than through the bare constructor.
     */
    public static PictureFolderFragment newInstance(String folderName, String folderKey) {
        PictureFolderFragment fragment = new PictureFolderFragment();

        Bundle bundle = new Bundle();
        bundle.putString("folder_key", folderKey);
        bundle.putString("folder_name", folderName);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void addFiles(List<String> files) {
        String message = getString(R.string.progress_adding_tips);
        this.showProgress(message);
        // AddCallback gets the requested list so it can count skipped files against the returned
        // ones.
        FileTaskManager.getInstance().importFilesWithType(files, new AddCallback(this, files), 0,
                folderKey);
    }

    AlertDialog dialog;

    /**
     * Builds the non-cancelable progress dialog once and reuses it afterwards, only resetting its
     * message and its progress to 0 before showing it again.
     */
    private void showProgress(String message) {
        if (dialog != null && progressView != null) {
            progressView.setTipsTv(message);
            progressView.setProgress(0);
            dialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
            progressView = new ProgressDialogView(getHostActivity());
            builder.setView(progressView);
            progressView.setTipsTv(message);
            progressView.setProgress(0);
            dialog = builder.setCancelable(false).show();
        }

    }

    /**
     * Edit mode ends before the task starts. RestorePicturesCallback later removes only the
     * returned items and toasts how many were skipped.
     */
    void restoreFiles(List files) {
        setEditMode(false);
        String message = getString(R.string.progress_restore_tips);
        this.showProgress(message);

        FileTaskManager.getInstance().restoreFiles(files, new RestorePicturesCallback(this, files));
    }

    void showConfirmDialog(boolean restore) {
        List<?> files = adapter.getSelectedPictures();
        // With nothing selected only a toast is shown and no dialog opens.
        if (files == null || files.isEmpty()) {
            Toast.makeText(getHostActivity(), R.string.no_file_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setMessage(restore ? R.string.dialog_msg_restore : R.string.dialog_msg_delete);
        // One builder serves both actions; the flag picks the message and is passed on to
        // ConfirmClickListener.
        builder.setPositiveButton(R.string.dialog_ok, new ConfirmClickListener(this, restore, files));
        builder.setNegativeButton(R.string.dialog_cancel, new DismissClickListener(this));
        builder.show();
    }

    /**
     * Edit mode ends before the task starts. The selection is cleared later, when
     * DeletePicturesCallback drops this same list from the grid.
     */
    void deleteFiles(List files) {
        setEditMode(false);
        String message = getString(R.string.progress_delete_tips);
        this.showProgress(message);

        FileTaskManager.getInstance().deleteFiles(files, new DeletePicturesCallback(this, files));
    }

    /**
     * The dismiss is skipped when getHostActivity() is non-null and reports it is finishing.
     */
    final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            if (getHostActivity() != null && getHostActivity().isFinishing()) {
                return;
            }
            dialog.dismiss();
        }
    }

    final void openMediaPicker() {
        // Request code 1 and the list_result extra are what onActivityResult checks when the
        // picker returns.
        Intent intent = new Intent(getHostActivity(), MediaActivity.class);
        intent.putExtra("key_type", 0);
        startActivityForResult(intent, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_folder, null);

        gridView = (GridView) view.findViewById(R.id.photosroot_photolist);

        selectionBar = (LinearLayout) view.findViewById(R.id.selectionbar_layout);

        editButton = (ImageView) view.findViewById(R.id.btn_edit);
        selectAllButton = (ImageView) view.findViewById(R.id.btn_select_all);

        addButton = view.findViewById(R.id.btn_add);

        addButton.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        view.findViewById(R.id.btn_delete).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_restore).setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);

        // getArguments is expected to be non-null, which holds when the fragment comes from
        // newInstance.
        Bundle bundle = getArguments();
        folderKey = bundle.getString("folder_key");
        folderName = bundle.getString("folder_name");
        TextView folderTitle = (TextView) view.findViewById(R.id.folder_title);
        folderTitle.setText(folderName);
        // loadItems needs gridView and editButton, so it runs after the views are looked up.
        loadItems();
        return view;
    }

    /**
     * Returns true when edit mode was on and has now been left with the selection cleared, false
     * when there was nothing to exit.
     */
    public boolean exitEditMode() {
        if (editMode) {
            setEditMode(false);
            adapter.setAllSelected(false);
            adapter.notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs the views and adapter from onCreateView. Entering shows the bar at once with a
     * slide-up; leaving plays the slide-down and hides the bar 300 ms later through
     * HideSelectionBarRunnable, so the animation plays while the bar is still visible.
     */
    void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.editMode) {
            selectionBar.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
            selectionBar.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.slide_up));
            // The select-all button reflects whatever the adapter already has selected on entry.
            selectAllButton.setSelected(adapter.isAllSelected());
        } else {
            selectionBar.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.slide_down));
            addButton.postDelayed(new HideSelectionBarRunnable(this), 300);
        }
        adapter.selectionMode = this.editMode;
        editButton.setSelected(editMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker started by openMediaPicker are handled; a cancelled pick
        // adds nothing.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            ArrayList<String> pictureResult = data.getStringArrayListExtra("list_result");
            addFiles(pictureResult);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
