/*
 * Robolectric tests that bringing a locked app to the front starts the password lock screen, that
 * the screen finishes only on the right password, and that its back and settings controls lead
 * home and to the about screen. setUp installs two launchable apps through LockListTest.install,
 * saves the password "123456" and locks only the Notes package. Foreground changes are faked as
 * usage events. The lock screen is started from another thread, so the test polls for its intent.
 * The static ForegroundMonitor.skipNextCheck flag is cleared before and after each test because
 * the first test expects an unlock to set it.
 */
package com.quaviro.applock.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaviro.applock.AppTestBase;
import com.quaviro.applock.R;
import com.quaviro.applock.applock.data.LockEntry;
import com.quaviro.applock.applock.data.LockManager;
import com.quaviro.applock.applock.ui.AppLockPasswordActivity;
import com.quaviro.applock.applock.ui.LockListActivity;
import com.quaviro.applock.ui.AboutActivity;
import com.quaviro.applock.util.PasswordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockGuardTest extends AppTestBase {
    /**
     * The only locked package; Maps is installed but never locked, so bringing it to the front
     * must not ask for anything.
     */
    private static final String NOTES = "com.example.notes";

    @Before
    public void setUp() {
        LockListTest.install(app, NOTES, "Notes");
        LockListTest.install(app, "com.example.maps", "Maps");
        PasswordStore.getInstance().setRealPassword("123456").save();
        LockManager.getInstance().addLock(app, new LockEntry("Notes", NOTES));
        // The flag is static and outlives a test, so a value left set elsewhere is cleared before
        // the monitor runs.
        ForegroundMonitor.skipNextCheck = false;
    }

    @After
    public void tearDown() {
        ForegroundMonitor.skipNextCheck = false;
    }

    /**
     * Adds a MOVE_TO_FOREGROUND event stamped with the current wall time, so the shadow usage
     * service reports pkg as the newest front app; the class pkg + ".Main" matches the launcher
     * activity that install registers.
     */
    private void toFront(String pkg) {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder
                .buildEvent().setPackage(pkg).setClass(pkg + ".Main").setTimeStamp(System.currentTimeMillis())
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
    }

    /** Waits for the monitor thread to start the lock screen. */
    private AppLockPasswordActivity awaitLockScreen() throws InterruptedException {
        // Up to 300 rounds of 10 ms, about three seconds in all, since the start comes from the
        // monitor thread; getNextStartedActivity pops intents, so other activities started
        // meanwhile are skipped.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf((Application) app).getNextStartedActivity();
            if (next != null && AppLockPasswordActivity.class.getName().equals(next.getComponent().getClassName())) {
                // The lock screen must be told which locked package it guards, through the "pkg"
                // extra.
                assertEquals(NOTES, next.getStringExtra("pkg"));
                AppLockPasswordActivity lock = Robolectric.buildActivity(AppLockPasswordActivity.class, next).setup().get();
                // Lets delayed main-thread work posted during setup run before the test reads or
                // clicks views.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return lock;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no lock screen");
    }

    private static void type(AppLockPasswordActivity lock, String digits) {
        for (char c : digits.toCharArray()) {
            // Key views are looked up by the name "view_key_" plus the character, so only the
            // digits 0 to 9 can be typed.
            int id = lock.getResources().getIdentifier("view_key_" + c, "id", lock.getPackageName());
            lock.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void lockedAppInFrontAsksForThePassword() throws Exception {
        // With usage access granted, opening the lock list is the only step before the foreground
        // events, so it is what starts the watch in this test.
        LockListTest.setUsageAccess(app, AppOpsManager.MODE_ALLOWED);
        Robolectric.buildActivity(LockListActivity.class).setup();
        // Maps comes first and then Notes; the lock screen must name Notes, the newest front app
        // and the only locked one.
        toFront("com.example.maps");
        toFront(NOTES);
        AppLockPasswordActivity lock = awaitLockScreen();
        assertEquals("Notes", ((TextView) lock.findViewById(R.id.app_name)).getText().toString());
        // A wrong six-digit code leaves the screen open; the stored code then finishes it and sets
        // the skip flag.
        type(lock, "654321");
        assertFalse(lock.isFinishing());
        type(lock, "123456");
        assertTrue(lock.isFinishing());
        assertTrue(ForegroundMonitor.skipNextCheck);
    }

    @Test
    public void backGoesHomeAndSettingsOpenPasswordSettings() throws Exception {
        // The lock screen is built directly with the pkg extra, so no monitor or usage access is
        // needed.
        Intent intent = new Intent(app, AppLockPasswordActivity.class).putExtra("pkg", NOTES);
        AppLockPasswordActivity lock = Robolectric.buildActivity(AppLockPasswordActivity.class, intent).setup().get();
        // Back starts the home screen instead of finishing, so the locked app stays hidden.
        lock.onBackPressed();
        Intent home = shadowOf(lock).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(lock.isFinishing());

        lock.findViewById(R.id.settings_view).performClick();
        // The settings button shows a popup, and its whole content view is clicked as the single
        // menu entry.
        PopupWindow menu = shadowOf(lock.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        menu.getContentView().performClick();
        // With no security question set, the about screen opens in find mode.
        Intent settings = shadowOf(lock).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("find", false));
    }
}
