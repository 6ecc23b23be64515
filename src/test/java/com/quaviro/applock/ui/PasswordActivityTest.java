/*
 * Robolectric tests of the password screen. A keypad PIN is set by typing it twice, saved in
 * private storage and asked for on the next start. An older password file left on the volume is
 * read and removed. The real or the fake password chooses which media database opens. A tip
 * offering the find screen shows on every second miss, a fake password may not equal the real one,
 * and a pattern can be set and used the same way. Static helpers type digits, draw patterns and
 * read the hint or message. reloadStore drops the PasswordStore singleton, so the next getInstance
 * reads again from storage.
 */
package com.quaviro.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaviro.applock.AppTestBase;
import com.quaviro.applock.MainActivity;
import com.quaviro.applock.MainApp;
import com.quaviro.applock.R;
import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.util.PasswordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest extends AppTestBase {
    /**
     * Indexed by digit, so KEYS[3] is the key for '3'.
     */
    static final int[] KEYS = { R.id.view_key_0, R.id.view_key_1, R.id.view_key_2, R.id.view_key_3,
            R.id.view_key_4, R.id.view_key_5, R.id.view_key_6, R.id.view_key_7, R.id.view_key_8, R.id.view_key_9 };

    static PasswordActivity start(Intent intent) {
        // A null intent is allowed and starts the screen in its default mode; the one-second idle
        // runs posted UI work before checks.
        PasswordActivity a = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void type(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            // c - '0' turns a digit character into its KEYS index; any other character falls
            // outside the array.
            a.findViewById(KEYS[c - '0']).performClick();
        }
        idle();
    }

    /** Draws through the centres of the given cells (row * 3 + column). */
    static void draw(Activity a, int... cells) {
        View v = a.findViewById(R.id.view_pattern_view);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = v.getWidth() * (cells[i] % 3 + 0.5F) / 3;
            float y = v.getHeight() * (cells[i] / 3 + 0.5F) / 3;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == cells.length - 1) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }

    static String hint(Activity a) {
        return ((TextView) a.findViewById(R.id.view_input)).getHint().toString();
    }

    static String message(Activity a) {
        return ((TextView) a.findViewById(R.id.view_message)).getText().toString();
    }

    static void assertOpensMain(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    static void storePasswords(File volume, String real, String fake) {
        // The app folder is made on the volume before saving the real and fake passwords.
        new File(volume, ".bingo_applock").mkdirs();
        PasswordStore.getInstance().setRealPassword(real).setFakePassword(fake).save();
    }

    void reloadStore() throws Exception {
        Field f = PasswordStore.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void firstStartSetsKeypadPasswordTwiceThenAsksForIt() throws Exception {
        // Trace: "123456" is taken as the new PIN, "654321" fails the confirmation and starts
        // nothing, and "123456" then confirms the first entry, which was kept through the miss.
        PasswordActivity a = start(null);
        assertEquals(a.getString(R.string.keypad_pin_message_set), hint(a));
        type(a, "123456");
        type(a, "654321");
        assertEquals(a.getString(R.string.keypad_pin_failed), hint(a));
        assertNull(shadowOf(a).getNextStartedActivity());
        type(a, "123456");
        assertOpensMain(a);
        // The password file goes to the app's files directory and not to the volume.
        assertTrue(new File(app.getFilesDir(), "pas.ks").isFile());
        assertFalse(new File(volume, ".bingo_applock/pas.ks").exists());

        reloadStore();
        a = start(null);
        assertEquals(a.getString(R.string.password_input_message), hint(a));
        type(a, "123456");
        assertOpensMain(a);
    }

    /** An earlier version's file on the volume is read, then kept only in private storage. */
    @Test
    public void passwordLeftOnTheVolumeStillOpensAndLeavesIt() throws Exception {
        // Writes the older layout: Base64 JSON with real_password. The file is gone as soon as the
        // screen starts, and "111111" from it still opens the main screen.
        writeFile(".bingo_applock/pas.ks", Base64.encode("{\"real_password\":\"111111\"}".getBytes(), 0));
        PasswordActivity a = start(null);
        assertFalse(new File(volume, ".bingo_applock/pas.ks").exists());
        type(a, "111111");
        assertOpensMain(a);
    }

    @Test
    public void passwordIsKeptWithoutAVolumeTheAppCanUse() throws Exception {
        // The app folder name is taken by a plain file, so nothing can be made under it, yet the
        // PIN is still saved and read back after a reload.
        new File(volume, ".bingo_applock").createNewFile();
        PasswordActivity a = start(null);
        type(a, "123456");
        type(a, "123456");
        assertOpensMain(a);
        reloadStore();
        assertEquals("123456", PasswordStore.getInstance().getRealPassword());
    }

    @Test
    public void realPasswordOpensRealVaultAndFakeOpensDecoy() {
        storePasswords(volume, "111111", "222222");
        PasswordActivity a = start(null);
        // The fake password leaves realPasswordEntered false and opens false_media.db; the real
        // one below opens media.db on the same volume.
        type(a, "222222");
        assertFalse(MainApp.realPasswordEntered);
        assertOpensMain(a);
        assertTrue(DbManager.getInstance().getDatabase(volume.getPath()).getPath().endsWith("/false_media.db"));

        a = start(null);
        type(a, "111111");
        assertTrue(MainApp.realPasswordEntered);
        assertOpensMain(a);
        assertTrue(DbManager.getInstance().getDatabase(volume.getPath()).getPath().endsWith("/media.db"));
    }

    @Test
    public void everySecondMissShowsTipWhoseForgotOpensAboutInFindMode() {
        storePasswords(volume, "111111", "");
        PasswordActivity a = start(null);
        // First miss: failed hint and no popup yet. Second miss: the tip shows, and clicking it
        // closes it and opens the about screen with find set. Third miss shows nothing, fourth
        // shows the tip again.
        type(a, "000000");
        assertEquals(a.getString(R.string.input_pin_failed), hint(a));
        assertNull(a.tipPopup);
        type(a, "000000");
        assertTrue(a.tipPopup.isShowing());
        a.tipPopup.getContentView().performClick();
        assertFalse(a.tipPopup.isShowing());
        Intent about = shadowOf(a).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getBooleanExtra("find", false));

        type(a, "000000");
        assertFalse(a.tipPopup.isShowing());
        type(a, "000000");
        assertTrue(a.tipPopup.isShowing());
    }

    @Test
    public void fakePasswordMayNotEqualTheRealOne() {
        storePasswords(volume, "111111", "");
        // These extras make the screen set the fake password and not ask to unlock.
        Intent intent = new Intent().putExtra("real_key", false).putExtra("from_key", 1).putExtra("status_key", 0);
        PasswordActivity a = start(intent);
        // Typing the real password as the fake is refused with the input_pin_diff hint; "222222"
        // typed twice is saved as the fake, the real one stays, and the screen finishes without
        // starting anything.
        type(a, "111111");
        assertEquals(a.getString(R.string.input_pin_diff), hint(a));
        type(a, "222222");
        type(a, "222222");
        assertEquals("222222", PasswordStore.getInstance().getFakePassword());
        assertEquals("111111", PasswordStore.getInstance().getRealPassword());
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void patternIsSetTwiceThenUnlocks() throws Exception {
        // word_style false selects the pattern view, with a first and a second prompt while
        // setting.
        PasswordActivity a = start(new Intent().putExtra("word_style", false));
        assertEquals(a.getString(R.string.password_setting_message_1), message(a));
        draw(a, 0, 1, 2, 5, 8);
        assertEquals(a.getString(R.string.password_setting_message_2), message(a));
        draw(a, 0, 1, 2, 5, 8);
        assertOpensMain(a);
        assertTrue(PasswordStore.getInstance().isPasswordPattern());

        reloadStore();
        a = start(null);
        assertEquals(a.getString(R.string.input_origin_pattern_first), message(a));
        // Two cells get the at-least-four message, and four cells that are not the stored pattern
        // get the wrong message without opening anything.
        draw(a, 0, 1);
        assertEquals(a.getString(R.string.password_view_message_at_least_4), message(a));
        draw(a, 3, 4, 5, 8);
        assertEquals(a.getString(R.string.input_origin_pattern_wrong), message(a));
        assertNull(shadowOf(a).getNextStartedActivity());
        draw(a, 0, 1, 2, 5, 8);
        assertTrue(MainApp.realPasswordEntered);
        assertOpensMain(a);
    }
}
