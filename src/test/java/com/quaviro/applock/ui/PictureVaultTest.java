/*
 * Robolectric tests of the hidden picture screen, its full-screen viewer and the media picker. A
 * hidden picture is restored with its exact bytes. A restore or hide that ends after the screen is
 * recreated still completes. Deletion needs a selection and a confirm, and it removes stored and
 * temporary files. A tapped picture opens at its place in a pager. The picker lists folders from a
 * second volume whose app folder is a plain file and still hides from it. Each test opens a
 * folder, picks media with helpers inherited from VaultTestBase and waits for the background work
 * to show in the fragment's adapter.
 */
package com.quaviro.applock.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import android.content.Intent;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.quaviro.applock.R;
import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.db.PrivacyFile;
import com.quaviro.applock.picture.PictureViewActivity;
import com.quaviro.applock.util.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class PictureVaultTest extends VaultTestBase {

    @Test
    public void hiddenPictureIsRestoredByteForByte() throws Exception {
        File a = writeFile("DCIM/a.jpg", bytes(1));
        PrivacyFolderActivity folders = openFolders(0);
        final PrivacyPictureActivity screen = openFirstFolder(folders, PrivacyPictureActivity.class);
        pickAll(screen, R.id.btn_add);
        waitFor(() -> screen.fragment.adapter.getCount() == 1);
        // Hiding moves the picture away, so its original path is empty.
        assertFalse(a.exists());

        // The long press is the only selection step before the restore button and its confirm.
        longPress(child((AdapterView) screen.findViewById(R.id.photosroot_photolist), 0)
                .findViewById(R.id.image_container));
        screen.findViewById(R.id.btn_restore).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> screen.fragment.adapter.getCount() == 0);
        // The restored file equals the one written at the start, byte for byte.
        assertArrayEquals(bytes(1), Files.readAllBytes(a.toPath()));
    }

    /** A restore, then a hide, each ending after the screen was made anew. */
    @Test
    public void tasksEndingAfterTheScreenIsRecreatedLeaveTheOldOneAlone() throws Exception {
        File a = writeFile("DCIM/a.jpg", bytes(1));
        PrivacyFolderActivity folders = openFolders(0);
        child(folders.listView, 0).performClick();
        // The picture screen is built through its own controller, so the test can recreate it.
        ActivityController<PrivacyPictureActivity> c = Robolectric.buildActivity(PrivacyPictureActivity.class,
                shadowOf(folders).getNextStartedActivity()).setup();
        final PrivacyPictureActivity screen = c.get();
        pickAll(screen, R.id.btn_add);
        waitFor(() -> screen.fragment.adapter.getCount() == 1);
        screen.findViewById(R.id.btn_edit).performClick();
        screen.findViewById(R.id.btn_select_all).performClick();
        screen.findViewById(R.id.btn_restore).performClick();
        // Restores every picture, recreating the screen before the task ends; the file must still
        // come back.
        recreateBeforeTaskEnds(c, () -> clickDialog(DialogInterface.BUTTON_POSITIVE));
        assertArrayEquals(bytes(1), Files.readAllBytes(a.toPath()));

        // c.get() now returns the recreated screen, so the hide is started from it, and the file
        // is gone when that task ends.
        recreateBeforeTaskEnds(c, () -> pickAll(c.get(), R.id.btn_add));
        assertFalse(a.exists());
    }

    /** A small picture file of one colour. */
    static byte[] png(int color) {
        // An 8 by 8 bitmap filled with one colour; PNG is lossless, so the quality value of 100 is
        // ignored.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private PrivacyPictureActivity hideTwo() throws Exception {
        // Real images of two colours, unlike bytes(n), so the viewer has something to decode and
        // the two files differ.
        writeFile("DCIM/a.png", png(Color.RED));
        writeFile("DCIM/b.png", png(Color.BLUE));
        final PrivacyPictureActivity screen = openFirstFolder(openFolders(0), PrivacyPictureActivity.class);
        pickAll(screen, R.id.btn_add);
        waitFor(() -> screen.fragment.adapter.getCount() == 2);
        return screen;
    }

    @Test
    public void selectedPicturesAreDeletedOnlyAfterConfirm() throws Exception {
        final PrivacyPictureActivity screen = hideTwo();
        // The stored items are kept now, so their cipher files can be checked after the rows are
        // gone.
        Object[] stored = { screen.fragment.adapter.getItem(0), screen.fragment.adapter.getItem(1) };
        screen.findViewById(R.id.btn_edit).performClick();
        // Delete with nothing selected only shows a toast, and no confirm dialog is showing.
        screen.findViewById(R.id.btn_delete).performClick();
        assertEquals(app.getString(R.string.no_file_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        screen.findViewById(R.id.btn_select_all).performClick();
        screen.findViewById(R.id.btn_delete).performClick();
        // The negative button keeps both pictures, and the positive one then deletes them.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, screen.fragment.adapter.getCount());
        screen.findViewById(R.id.btn_delete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> screen.fragment.adapter.getCount() == 0);
        assertEquals(0, DbManager.getInstance().queryFiles(volume.getAbsolutePath(), "privacy_tab", 0).size());
        for (Object file : stored) {
            assertFalse(new File(volume, ((PrivacyFile) file).cipherPath).exists());
        }
        // Both DCIM, emptied when the pictures were hidden, and the temp folder under the app
        // folder end up empty.
        assertEquals(0, new File(volume, "DCIM").list().length);
        assertEquals(0, new File(volume, ".bingo_applock/temp").list().length);
    }

    @Test
    public void tappedPictureOpensFullScreenAndTapCloses() throws Exception {
        PrivacyPictureActivity screen = hideTwo();
        // Tapping the second picture opens the viewer at index 1 of 2.
        child((AdapterView) screen.findViewById(R.id.photosroot_photolist), 1)
                .findViewById(R.id.image_container).performClick();
        PictureViewActivity viewer = next(screen, PictureViewActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.picture_view);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        final PhotoView photo = (PhotoView) pager.getChildAt(0).findViewById(R.id.picture_item);
        // The page's picture is loaded in the background, so the test waits for a drawable before
        // tapping its centre.
        waitFor(() -> photo.getDrawable() != null);
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void pickerTipsForAVolumeWithoutTheAppFolderAndStillHides() throws Exception {
        File sd2 = temp.newFolder("sd2");
        // On the second volume the app folder name is a plain file, and Pictures/x.jpg is the file
        // that should be hidden from there.
        new File(sd2, ".bingo_applock").createNewFile();
        new File(sd2, "Pictures").mkdir();
        File x = new File(sd2, "Pictures/x.jpg");
        Files.write(x.toPath(), bytes(3));
        writeFile("DCIM/a.jpg", bytes(1));
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("sd2", sd2, "SD", UserHandle.SYSTEM, "mounted").build());
        final PrivacyPictureActivity screen = openFirstFolder(openFolders(0), PrivacyPictureActivity.class);
        screen.findViewById(R.id.btn_add).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        MediaActivity picker = Robolectric.buildActivity(MediaActivity.class, pick).setup().get();
        // Two folders are listed: DCIM on the main volume and Pictures on sd2.
        assertEquals(2, picker.folderGrid.getAdapter().getCount());

        child(picker.folderGrid, 0).performClick();
        picker.findViewById(R.id.done_wrapper).performClick();
        // Done with nothing selected shows a toast and no dialog.
        assertEquals(app.getString(R.string.none_file_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        // Two taps select and then deselect a.jpg without a dialog; otherwise two files would be
        // imported.
        child(picker.itemGrid, 0).findViewById(R.id.image_container).performClick();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        child(picker.itemGrid, 0).findViewById(R.id.image_container).performClick();

        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.folderGrid.getVisibility());
        // The second folder is the one on sd2; its item is 100 dp tall, and tapping it shows a tip
        // dialog, which is closed before Done.
        child(picker.folderGrid, 1).performClick();
        assertEquals(DensityUtil.dip2px(app, 100), child(picker.itemGrid, 0).findViewById(R.id.image_album).getHeight());
        child(picker.itemGrid, 0).findViewById(R.id.image_container).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.close_dialog_button).performClick();
        picker.findViewById(R.id.done_wrapper).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The picker's result is handed back by hand. Exactly one file, x.jpg, is imported, and it
        // is removed from sd2.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> screen.fragment.adapter.getCount() == 1);
        assertEquals(app.getString(R.string.import_success, 1), ShadowToast.getTextOfLatestToast());
        assertFalse(x.exists());
    }
}
