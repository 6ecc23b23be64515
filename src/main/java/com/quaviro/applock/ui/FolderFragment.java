/*
 * Shows the private files of one folder in a grid and handles adding, deleting and restoring them.
 * Arguments set by newInstance supply the folder key and name. onCreateView routes every button to
 * one click listener and loads items from each storage volume. Edit mode, turned on by the manage
 * button or by starting a selection, swaps the add bar for the edit bar and puts the adapter in
 * selection mode. Each file task shows one shared progress dialog, and its callback dismisses it
 * and updates the adapter and the empty state.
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
import com.quaviro.applock.adapter.GridAdapter;
import com.quaviro.applock.adapter.GridSelectionListener;
import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.task.FileTaskManager;
import com.quaviro.applock.util.StoragePaths;
import com.quaviro.applock.widget.ProgressDialogView;

import java.util.List;

public class FolderFragment extends BaseFragment{
    private GridView gridView;
    /**
     * Set to true by AddFilesCallback and ConfirmMoveListener when the folder's contents change;
     * nothing in this class resets it.
     */
    public boolean dataChanged = false;
    private String folderName;
    private String folderKey;
    GridAdapter adapter;
    private ImageView manageButton;
    LinearLayout editBar;
    ImageView selectAllButton;
    View addBar;
    /**
     * Mirrors adapter.selectionMode; change it only through setEditMode so the bars and the manage
     * button stay in step.
     */
    boolean editMode;
    ProgressDialogView progressView;
    /**
     * Progress dialog reused across tasks; showProgressDialog creates it together with
     * progressView on first use.
     */
    AlertDialog alertDialog;
    /**
     * Both listeners hold this fragment and read its package-private fields directly.
     */
    GridSelectionListener adapterListener = new AdapterSelectionListener(this);
    View.OnClickListener clickListener = new FolderFragmentClickListener(this);

    private void setupViews(){
    }

    /**
     * Builds a new adapter and fills it by querying the database once per storage volume path,
     * with type 1 and this folder's key, so items from all volumes appear in one grid. It needs
     * gridView and folderKey to be set first.
     */
    private void loadFolderItems(){
        adapter = new GridAdapter(getHostActivity());
        adapter.setListener(adapterListener);
        gridView.setAdapter(adapter);
        List<String> pathList = StoragePaths.getInstance().getVolumePaths();

        for(String path:pathList) {
            List list = DbManager.getInstance().queryPrivacyFiles(path, 1, folderKey);
            adapter.addItems(list);
        }

        // A single notify runs after all volumes are added, and then the manage button is shown or
        // hidden according to the count.
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }


    final void updateEmptyState(){
        // Hides the manage button when the grid has no items, since there is nothing to manage.
        manageButton.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Request code 1 matches the check in onActivityResult, and the picker returns its choice
     * under list_result.
     */
    final void openMediaPicker(){
        Intent intent = new Intent(getHostActivity(), MediaActivity.class);
        intent.putExtra("key_type", 1);
        startActivityForResult(intent, 1);
    }


    /**
     * Dismisses only a dialog that is showing, and skips this while the host is finishing; with a
     * null host it still dismisses.
     */
    final void dismissProgressDialog(){
        if (alertDialog != null && alertDialog.isShowing() && (getHostActivity()==null || !getHostActivity().isFinishing())) {
            alertDialog.dismiss();
        }
    }

    /**
     * Use this instead of the constructor, because onCreateView reads both keys from the
     * arguments.
     */
    public static FolderFragment newInstance(String folderName, String folderKey){
        FolderFragment fragment = new FolderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("folder_key", folderKey);
        bundle.putString("folder_name", folderName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The callback keeps the requested list so it can compare it with what was imported and report
     * failures.
     */
    private void addFiles(List list){
        showProgressDialog(getString(R.string.media_add_message));
        FileTaskManager.getInstance().importFiles(list, new AddFilesCallback(this, list), folderKey);
    }

    /**
     * Creates the non-cancelable dialog and its view on first use, or again if either is null;
     * later calls reuse them and reset the text and progress to 0.
     */
    private void showProgressDialog(String text){
        if (alertDialog == null || progressView == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
            progressView = new ProgressDialogView(getHostActivity());
            builder.setView(progressView);
            progressView.setTipsTv(text);
            progressView.setProgress(0);
            alertDialog = builder.setCancelable(false).show();
        } else {
            progressView.setTipsTv(text);
            progressView.setProgress(0);
            alertDialog.show();
        }
    }

    /**
     * Leaves edit mode before starting. This runs the file manager's deleteFiles, and
     * DeleteVideosCallback removes the given items in onDeleted.
     */
    void deleteFiles(List list){
        setEditMode(false);
        showProgressDialog(getString(R.string.photo_delete_tip));
        FileTaskManager.getInstance().deleteFiles(list, new DeleteVideosCallback(this, list));
    }

    /**
     * With nothing selected, only a toast appears. Through ConfirmMoveListener the flag picks both
     * the message and the operation: true calls deleteFiles, false calls restoreFiles.
     */
    void showConfirmDialog(boolean delete){
        // ConfirmMoveListener acts on the list read here, when the dialog opens.
        List list = adapter.getSelectedItems();
        if (list == null || list.isEmpty()) {
            Toast.makeText(getHostActivity(), R.string.none_file_selected, Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setMessage(delete ? R.string.save_file_confirm_message : R.string.delete_file_confirm_message);
        builder.setPositiveButton(R.string.app_lock_set_dialog_ok, new ConfirmMoveListener(this, delete, list));
        builder.setNegativeButton(R.string.app_lock_set_dialog_cancel, new CancelDialogListener(this));
        builder.show();
    }

    /**
     * Runs the file manager's restoreFiles. RestoreVideosCallback removes the items and reports
     * counts in onRestored.
     */
    void restoreFiles(List items){
        setEditMode(false);
        showProgressDialog(getString(R.string.privacy_folder_deleting));
        FileTaskManager.getInstance().restoreFiles(items, new RestoreVideosCallback(this, items));
    }

    /**
     * Entering shows the edit bar at once with a slide-in animation and syncs select-all. Leaving
     * starts the slide-out animation and uses ShowAddBarRunnable to swap the bars 300 ms later, so
     * the animation plays before the edit bar is hidden.
     */
    void setEditMode(boolean mode){
        editMode = mode;
        if (editMode) {
            editBar.setVisibility(View.VISIBLE);
            addBar.setVisibility(View.GONE);
            editBar.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.select_bar_in));
            selectAllButton.setSelected(adapter.isAllSelected());
        } else {
            editBar.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.select_bar_out));
            addBar.postDelayed(new ShowAddBarRunnable(this), 300);
        }

        // The adapter flag and the manage button's selected state follow editMode in both
        // branches.
        adapter.selectionMode = editMode;
        manageButton.setSelected(adapter.selectionMode);
    }

    /**
     * Returns true when it took the back press by leaving edit mode and clearing the selection;
     * false lets the host handle it.
     */
    public boolean handleBackPressed(){
        if (editMode) {
            setEditMode(false);
            adapter.setAllSelected(false);
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        View view = inflater.inflate(R.layout.folder, null);
        gridView = (GridView)view.findViewById(R.id.original_grid);
        editBar = (LinearLayout)view.findViewById(R.id.select_bar);
        manageButton = (ImageView)view.findViewById(R.id.edit_button);
        selectAllButton = (ImageView)view.findViewById(R.id.select_all_button);
        addBar = view.findViewById(R.id.add_bar);
        addBar.setOnClickListener(clickListener);
        manageButton.setOnClickListener(clickListener);
        view.findViewById(R.id.move_out_button).setOnClickListener(clickListener);
        view.findViewById(R.id.delete_button).setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);
        Bundle fragArguments = getArguments();
        // getArguments() is null unless the fragment came from newInstance, and in that case this
        // line throws.
        folderKey = fragArguments.getString("folder_key");
        folderName = fragArguments.getString("folder_name");
        TextView tv = (TextView)view.findViewById(R.id.folder_name);
        tv.setText(folderName);
        setupViews();
        // Loaded last because it needs gridView, manageButton and folderKey set above.
        loadFolderItems();
        return view;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker started in openMediaPicker leads to an import;
        // a cancelled pick does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List list = data.getStringArrayListExtra("list_result");
            addFiles(list);
        }
    }

    public void onDestroyView(){
        super.onDestroyView();
    }

    public void onStart(){
        super.onStart();
    }
}
