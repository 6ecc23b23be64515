/*
 * Drives MainActivity's function tiles and settings menu. The tests check which screen each one
 * opens, with which extras, and how the menu labels follow the saved password settings. clickRow
 * and label read rows straight from the list's adapter, and launched intents are read from
 * Robolectric's record rather than through real navigation.
 */
package com.quaviro.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaviro.applock.applock.ui.LockListActivity;
import com.quaviro.applock.model.Config;
import com.quaviro.applock.ui.AboutActivity;
import com.quaviro.applock.ui.PasswordActivity;
import com.quaviro.applock.ui.PasswordProtectActivity;
import com.quaviro.applock.ui.PrivacyFolderActivity;
import com.quaviro.applock.util.PasswordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * Builds a fresh row view with no convertView and clicks it, so the row's own click listener
     * runs. The result is the next intent recorded as started, or null when the click started
     * nothing.
     */
    private Intent clickRow(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.menu_list);
        list.getAdapter().getView(position, null, list).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String label(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.menu_list);
        return ((Config) list.getAdapter().getItem(position)).label;
    }

    @Test
    public void tilesOpenPictureAndVideoFolders() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.view_image_func).performClick();
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyFolderActivity.class.getName(), pictures.getComponent().getClassName());
        activity.findViewById(R.id.view_video_func).performClick();
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyFolderActivity.class.getName(), videos.getComponent().getClassName());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There are six rows: password type, security question, fake password, lock list, about
        // and the store link.
        assertEquals(6, ((ListView) activity.findViewById(R.id.menu_list)).getAdapter().getCount());

        Intent question = clickRow(activity, 1);
        assertEquals(PasswordProtectActivity.class.getName(), question.getComponent().getClassName());
        // A -1 default makes a missing extra fail rather than pass.
        assertEquals(0, question.getIntExtra("type_key", -1));
        Intent fake = clickRow(activity, 2);
        assertEquals(PasswordActivity.class.getName(), fake.getComponent().getClassName());
        assertFalse(fake.getBooleanExtra("real_key", true));
        assertEquals(LockListActivity.class.getName(), clickRow(activity, 3).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), clickRow(activity, 4).getComponent().getClassName());
        assertEquals("market://details?id=com.quaviro.applock", clickRow(activity, 5).getDataString());

        // With no store to take the link, the row does nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true) makes an unresolvable start throw, so a null here means the click
        // neither started an activity nor crashed the test.
        assertNull(clickRow(activity, 5));
    }

    @Test
    public void changePasswordPopupOpensKeypadOrPatternSetting() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            // Row 0 opens a popup instead of an activity, so no intent is recorded.
            assertNull(clickRow(activity, 0));
            PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(i == 0 ? R.id.text_white_mode : R.id.text_black_model).performClick();
            assertFalse(popup.isShowing());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PasswordActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getBooleanExtra("real_key", false));
            // Each default is the opposite of the expected value, so a missing extra fails. For
            // example, i = 0 expects word_style true, with a default of false.
            assertEquals(i == 0, intent.getBooleanExtra("word_style", i != 0));
        }
    }

    @Test
    public void labelsFollowThePasswordSettings() {
        // The password is saved before the activity is built, so the first labels already see the
        // keypad password.
        PasswordStore.getInstance().setRealPassword("123456").save();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("Keypad", label(activity, 0));
        assertEquals("Not set", label(activity, 1));
        assertEquals("Not set", label(activity, 2));
        ListView list = activity.findViewById(R.id.menu_list);
        // Checks the rendered row text as well as the adapter's item.
        TextView shown = list.getAdapter().getView(0, null, list).findViewById(R.id.text_net_security);
        assertEquals("Keypad", shown.getText().toString());

        // A pattern set as the real password is broadcast by the password views.
        PasswordStore.getInstance().setPasswordPattern(true).setRealPassword("0124").save();
        app.sendBroadcast(new Intent("word_change"));
        // Idling the main looper delivers the broadcast to the activity's receiver before the
        // label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pattern", label(activity, 0));

        PasswordStore.getInstance().setPasswordQuestion("Pet?").setFakePassword("654321").save();
        // No broadcast is sent here, so the test expects pause and resume to reload the labels.
        controller.pause().resume();
        assertEquals("Set", label(activity, 1));
        assertEquals("Set", label(activity, 2));
    }
}
