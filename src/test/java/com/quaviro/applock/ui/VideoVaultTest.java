/*
 * Tests hiding videos in the vault from start to end. hideVideo writes a video and a picture on
 * the test volume, opens the folder list for type 1, picks the whole first album and waits until
 * the fragment's adapter holds the hidden video. The tests then move it out, delete it or play it,
 * and check the bytes on disk against the seeded data. One test recreates the screen while a file
 * task is held back on the DbHelper lock. File tasks post back to the main looper, so every check
 * of the adapter goes through waitFor.
 */
package com.quaviro.applock.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;

import com.quaviro.applock.R;
import com.quaviro.applock.db.PrivacyFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoVaultTest extends VaultTestBase {
    /**
     * The video's original path, used to check that it vanishes on hiding and comes back with the
     * same bytes.
     */
    File video;

    private PrivacyVideoActivity hideVideo() throws Exception {
        video = writeFile("Movies/a.mp4", bytes(4));
        // With a.mp4 in Movies and b.jpg in DCIM, a picker count of 1 shows that only the folder
        // holding videos is listed for type 1.
        writeFile("DCIM/b.jpg", bytes(5));
        final PrivacyVideoActivity screen = openFirstFolder(openFolders(1), PrivacyVideoActivity.class);
        MediaActivity picker = pickAll(screen, R.id.add_bar);
        assertEquals(1, picker.folderAdapter.getCount());
        waitFor(() -> screen.fragment.adapter.getCount() == 1);
        // Hiding takes the file away: its original path no longer exists once the adapter has the
        // row.
        assertFalse(video.exists());
        return screen;
    }

    private void confirm(PrivacyVideoActivity screen, int button, int message) {
        screen.findViewById(button).performClick();
        // Each button is tied to its confirm text; move out asks with delete_file_confirm_message,
        // delete with save_file_confirm_message.
        assertEquals(app.getString(message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void movedOutVideoComesBackByteForByte() throws Exception {
        final PrivacyVideoActivity screen = hideVideo();
        // A long press on the item's image_container selects only that item for move out;
        // longPress also clicks if the long click was not consumed.
        longPress(child((AdapterView) screen.findViewById(R.id.original_grid), 0)
                .findViewById(R.id.image_container));
        confirm(screen, R.id.move_out_button, R.string.delete_file_confirm_message);
        waitFor(() -> screen.fragment.adapter.getCount() == 0);
        // The toast takes the count of moved items, 1 here, as its format argument.
        assertEquals(app.getString(R.string.private_item_deleted_message, 1), ShadowToast.getTextOfLatestToast());
        // Moving out puts the file back at its original path with the bytes made from seed 4.
        assertArrayEquals(bytes(4), Files.readAllBytes(video.toPath()));
    }

    /** A move out, then a hide, each ending after the screen was made anew. */
    @Test
    public void tasksEndingAfterTheScreenIsRecreatedLeaveTheOldOneAlone() throws Exception {
        video = writeFile("Movies/a.mp4", bytes(4));
        PrivacyFolderActivity folders = openFolders(1);
        child(folders.listView, 0).performClick();
        ActivityController<PrivacyVideoActivity> c = Robolectric.buildActivity(PrivacyVideoActivity.class,
                shadowOf(folders).getNextStartedActivity()).setup();
        final PrivacyVideoActivity screen = c.get();
        pickAll(screen, R.id.add_bar);
        waitFor(() -> screen.fragment.adapter.getCount() == 1);
        screen.findViewById(R.id.edit_button).performClick();
        screen.findViewById(R.id.select_all_button).performClick();
        // While recreateBeforeTaskEnds holds DbHelper's lock, the move-out task cannot finish
        // until c.recreate() has replaced screen; the file must still come back.
        recreateBeforeTaskEnds(c, () -> confirm(screen, R.id.move_out_button, R.string.delete_file_confirm_message));
        assertArrayEquals(bytes(4), Files.readAllBytes(video.toPath()));

        // The same for a hide started from the new screen c.get(): the video is gone although the
        // screen is made anew before the task ends.
        recreateBeforeTaskEnds(c, () -> pickAll(c.get(), R.id.add_bar));
        assertFalse(video.exists());
    }

    @Test
    public void deletedVideoIsGone() throws Exception {
        final PrivacyVideoActivity screen = hideVideo();
        PrivacyFile stored = (PrivacyFile) screen.fragment.adapter.getItem(0);
        screen.findViewById(R.id.edit_button).performClick();
        screen.findViewById(R.id.select_all_button).performClick();
        confirm(screen, R.id.delete_button, R.string.save_file_confirm_message);
        waitFor(() -> screen.fragment.adapter.getCount() == 0);
        assertFalse(video.exists());
        // cipherPath is relative to the volume; the stored copy must be removed and the temp
        // folder left empty.
        assertFalse(new File(volume, stored.cipherPath).exists());
        // The temp folder must exist, or list() returns null and this line throws.
        assertEquals(0, new File(volume, ".bingo_applock/temp").list().length);
    }

    @Test
    public void tappedVideoGoesToAPlayerOrToastsThereIsNone() throws Exception {
        PrivacyVideoActivity screen = hideVideo();
        child((AdapterView) screen.findViewById(R.id.original_grid), 0)
                .findViewById(R.id.image_container).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertArrayEquals(bytes(4), Files.readAllBytes(new File(play.getData().getPath()).toPath()));

        // With checkActivities(true) nothing resolves ACTION_VIEW here, so the second tap shows
        // no_video_player_warning and starts nothing.
        shadowOf((Application) app).checkActivities(true);
        child((AdapterView) screen.findViewById(R.id.original_grid), 0)
                .findViewById(R.id.image_container).performClick();
        assertEquals(app.getString(R.string.no_video_player_warning), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }
}
