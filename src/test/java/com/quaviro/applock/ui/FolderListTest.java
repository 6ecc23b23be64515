/*
 * Robolectric tests of the vault folder list. The default folder counts pictures hidden in it.
 * Folders load without blocking the main thread while another thread holds the database. A video
 * folder opens the video screen. Adding and renaming refuse empty or taken names, and only empty
 * folders can be deleted. Opening screens, picking media, waiting and pressing dialog buttons go
 * through helpers inherited from VaultTestBase, and the folder rows are checked both on screen and
 * through DbManager.queryFolders.
 */
package com.quaviro.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaviro.applock.R;
import com.quaviro.applock.db.DbHelper;
import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.db.FolderInfo;
import com.quaviro.applock.db.PrivacyFile;
import com.quaviro.applock.util.MediaFolders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderListTest extends VaultTestBase {

    private String rowText(PrivacyFolderActivity folders, int row) {
        return ((TextView) child(folders.listView, row).findViewById(R.id.text_album)).getText().toString();
    }

    /**
     * Writes into the latest alert dialog's custom view, which must be an EditText, then presses
     * its positive button.
     */
    private void typeAndConfirm(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    private void longPressMenu(PrivacyFolderActivity folders, int row, int item) {
        child(folders.listView, row).performLongClick();
        // A long press opens the row menu, kept in folders.popup, and the item with the given id
        // is clicked there.
        folders.popup.getContentView().findViewById(item).performClick();
    }

    @Test
    public void defaultFolderOpensAndCountsHiddenPictures() throws Exception {
        // One picture lies in DCIM before the folder list opens, ready to be picked and hidden.
        writeFile("DCIM/a.jpg", bytes(1));
        final PrivacyFolderActivity folders = openFolders(0);
        // With no folders saved yet, exactly one default folder is shown and stored for this
        // volume under type 0.
        assertEquals(1, folders.adapter.getCount());
        assertEquals(1, DbManager.getInstance().queryFolders(volume.getAbsolutePath(), 0).size());
        final PrivacyPictureActivity screen = openFirstFolder(folders, PrivacyPictureActivity.class);
        pickAll(screen, R.id.btn_add);
        waitFor(() -> screen.fragment.adapter.getCount() == 1);

        // Back ends the picture screen with RESULT_OK. The result is handed to the folder list by
        // hand, and the list then recounts in the background, so the test waits for the count of
        // 1.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(folders).receiveResult(screen.getIntent(),
                Activity.RESULT_OK, null);
        waitFor(() -> ((FolderInfo) folders.adapter.getItem(0)).fileCount() == 1);
        // The row label is the folder name followed by its file count in brackets.
        assertEquals("My folder (1)", rowText(folders, 0));
        assertEquals(View.VISIBLE, child(folders.listView, 0).findViewById(R.id.image_album).getVisibility());
    }

    @Test
    public void foldersLoadWithoutHoldingUpTheScreenWhileTheDatabaseIsBusy() throws Exception {
        MediaFolders.createAppDirs();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyFolderActivity.start(home, 0);
        final PrivacyFolderActivity folders;
        // Another thread has the database: the screen's own thread goes on without the list.
        synchronized (DbHelper.class) {
            folders = next(home, PrivacyFolderActivity.class);
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t instanceof LoadThread) {
                    t.join(1000);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(folders.listView.getAdapter());
        }
        // Once the monitor is released the load completes and sets the adapter with the default
        // folder.
        waitFor(() -> folders.listView.getAdapter() != null);
        assertEquals(1, folders.adapter.getCount());
    }

    @Test
    public void videoFoldersOpenTheVideoScreen() throws Exception {
        PrivacyFolderActivity folders = openFolders(1);
        openFirstFolder(folders, PrivacyVideoActivity.class);
        // Opening type 1 stores its default folder only under type 1, and type 0 stays empty.
        assertEquals(1, DbManager.getInstance().queryFolders(volume.getAbsolutePath(), 1).size());
        assertEquals(0, DbManager.getInstance().queryFolders(volume.getAbsolutePath(), 0).size());
    }

    @Test
    public void addAndRenameRefuseEmptyAndTakenNames() throws Exception {
        PrivacyFolderActivity folders = openFolders(0);
        folders.findViewById(R.id.btn_add_folder).performClick();
        // Adding "Trips" puts a second row after the default folder.
        typeAndConfirm("Trips");
        assertEquals(2, folders.adapter.getCount());

        // Renames row 1, "Trips". An empty name and the name of the default folder are each
        // refused with a toast while the dialog stays open; "Holidays" is accepted and closes it.
        longPressMenu(folders, 1, R.id.menu_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        typeAndConfirm("");
        assertEquals(app.getString(R.string.rename_folder_empty), ShadowToast.getTextOfLatestToast());
        typeAndConfirm("My folder");
        assertEquals(app.getString(R.string.rename_folder_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        typeAndConfirm("Holidays");
        assertFalse(dialog.isShowing());

        List<FolderInfo> saved = DbManager.getInstance().queryFolders(volume.getAbsolutePath(), 0);
        assertEquals(2, saved.size());
        // The renamed folder keeps its place as the second stored row.
        assertEquals("Holidays", saved.get(1).name);
        assertTrue(rowText(folders, 1).startsWith("Holidays"));
    }

    @Test
    public void onlyAnEmptyFolderIsDeleted() throws Exception {
        // Full owns one file through key k1; Empty has key k2 and no files.
        FolderInfo full = new FolderInfo();
        full.name = "Full";
        full.key = "k1";
        PrivacyFile file = new PrivacyFile();
        file.folderKey = "k1";
        file.cipherPath = "/.bingo_applock/x";
        FolderInfo empty = new FolderInfo();
        empty.name = "Empty";
        empty.key = "k2";
        DbManager.getInstance().saveFolder(full);
        DbManager.getInstance().saveFolder(empty);
        // The file row is stored under the "privacy_tab" table name for this volume.
        DbManager.getInstance().saveFile(volume.getAbsolutePath(), "privacy_tab", file);
        PrivacyFolderActivity folders = openFolders(0);

        // Rows 0 and 1 are Full and Empty in save order. Deleting Full only shows the warning
        // toast and opens no dialog.
        longPressMenu(folders, 0, R.id.menu_delete);
        assertEquals(app.getString(R.string.open_folder_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // Empty is deleted after the confirm dialog. Because folders were already saved, no
        // default folder was added, so Full is the only one left.
        longPressMenu(folders, 1, R.id.menu_delete);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, folders.adapter.getCount());
        List<FolderInfo> saved = DbManager.getInstance().queryFolders(volume.getAbsolutePath(), 0);
        assertEquals(1, saved.size());
        assertEquals("Full", saved.get(0).name);
    }
}
