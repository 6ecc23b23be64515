package com.quaviro.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.quaviro.applock.AppTestBase;
import com.quaviro.applock.R;
import com.quaviro.applock.db.DbHelper;
import com.quaviro.applock.util.MediaFolders;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;

/** Screens of the vault opened as the user opens them, and waits for the file tasks. */
abstract class VaultTestBase extends AppTestBase {

    static byte[] bytes(int seed) {
        byte[] b = new byte[3000];
        new Random(seed).nextBytes(b);
        return b;
    }

    /** Runs the main looper until the condition holds; file tasks run on threads and post back. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Waits for the file tasks' threads to end, then runs what they posted back. */
    static void finishTasks() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith("com.quaviro.applock.task.")) {
                t.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Runs the action, whose file task waits for the database until the screen has been made anew
     * (turned, say), then ends the task.
     */
    static void recreateBeforeTaskEnds(ActivityController screen, Runnable action) throws InterruptedException {
        synchronized (DbHelper.class) {
            action.run();
            screen.recreate();
        }
        finishTasks();
    }

    /** A long press as the framework ends it: a click follows on release unless the long click was consumed. */
    static void longPress(View view) {
        if (!view.performLongClick()) {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View child(AdapterView view, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return view.getChildAt(position);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void clickDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    PrivacyFolderActivity openFolders(int type) throws Exception {
        // The app's folders, made on its start.
        MediaFolders.createAppDirs();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyFolderActivity.start(home, type);
        final PrivacyFolderActivity activity = next(home, PrivacyFolderActivity.class);
        waitFor(() -> activity.listView.getAdapter() != null);
        return activity;
    }

    /** Opens the first folder of the list in its folder screen. */
    <T extends Activity> T openFirstFolder(PrivacyFolderActivity folders, Class<T> type) {
        child(folders.listView, 0).performClick();
        return next(folders, type);
    }

    /**
     * Clicks the folder screen's add button, picks the whole first album in the picker, confirms,
     * and hands the picker's result back to the folder screen.
     */
    MediaActivity pickAll(Activity folderScreen, int addId) {
        folderScreen.findViewById(addId).performClick();
        Intent pick = shadowOf(folderScreen).getNextStartedActivity();
        MediaActivity picker = Robolectric.buildActivity(MediaActivity.class, pick).setup().get();
        child(picker.folderGrid, 0).performClick();
        picker.findViewById(R.id.check_view).performClick();
        picker.findViewById(R.id.done_wrapper).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        shadowOf(folderScreen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }
}
