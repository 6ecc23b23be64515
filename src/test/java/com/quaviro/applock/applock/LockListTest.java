/*
 * Robolectric tests of the app lock list. Toggling a row's checkbox locks or unlocks that app,
 * shows a toast and stores the lock in lock.db, where a fresh LockManager reads it back. The
 * search box filters labels without regard to case. Without usage access the screen opens the
 * system settings with a guide screen over them. Fake apps are made by registering a package and a
 * launcher ResolveInfo with the shadow package manager. install and setUsageAccess are static and
 * shared with LockGuardTest. The adapter's filter publishes from its own thread, so counts are
 * polled while the main looper idles.
 */
package com.quaviro.applock.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.quaviro.applock.AppTestBase;
import com.quaviro.applock.R;
import com.quaviro.applock.applock.data.LockDbHelper;
import com.quaviro.applock.applock.data.LockEntry;
import com.quaviro.applock.applock.data.LockManager;
import com.quaviro.applock.applock.ui.LockListActivity;
import com.quaviro.applock.applock.ui.LockListAdapter;
import com.quaviro.applock.ui.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockListTest extends AppTestBase {

    /** Installs a launchable app with the given label. */
    static void install(Context app, String pkg, String label) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        // The label is set as nonLocalizedLabel on both the application info and the resolve info,
        // so whichever one the screen reads, it gets the label without any resources.
        ai.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = ai;
        ri.nonLocalizedLabel = label;
        // Each call adds one more ResolveInfo for the same launcher intent, so apps installed in
        // one test add up in the launcher query.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, ri);
    }

    static void setUsageAccess(Context app, int mode) {
        // Sets the usage-stats app op for this process's uid and package; the tests pass
        // MODE_ALLOWED or MODE_IGNORED.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    private static LockListAdapter adapter(LockListActivity activity) {
        return (LockListAdapter) ((ListView) activity.findViewById(R.id.lock_list)).getAdapter();
    }

    private static List names(LockListActivity activity) {
        List names = new ArrayList();
        // shownEntries holds the filtered rows in display order, so the names list has the same
        // order as the rows.
        for (Object e : adapter(activity).shownEntries) {
            names.add(((LockEntry) e).name);
        }
        return names;
    }

    private static void toggle(LockListActivity activity, String name) {
        ListView list = activity.findViewById(R.id.lock_list);
        // The row index in names is used as a child index, which holds only while the list shows
        // from its first row, as it does for these short lists.
        list.getChildAt(names(activity).indexOf(name)).findViewById(R.id.checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The filter publishes from its own thread. */
    private static void awaitCount(LockListActivity activity, int count) throws InterruptedException {
        // A negative count stands for every entry, that is, the unfiltered list.
        count = count < 0 ? adapter(activity).allEntries.size() : count;
        // Up to 200 rounds of 10 ms, about two seconds, idling the main looper each round so a
        // published filter result reaches the adapter; the assert below reports the last count if
        // it never settles.
        for (int i = 0; i < 200 && adapter(activity).getCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, adapter(activity).getCount());
    }

    private ActivityController<LockListActivity> open() throws InterruptedException {
        ActivityController<LockListActivity> controller = Robolectric.buildActivity(LockListActivity.class).setup();
        // Waits until every entry is shown before any row is clicked, then idles once more for
        // queued layout.
        awaitCount(controller.get(), -1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void lockedAppsStayLockedWhenTheListReopens() throws Exception {
        install(app, "com.example.calc", "Calculator");
        install(app, "com.example.notes", "Notes");
        install(app, "com.example.maps", "Maps");
        ActivityController<LockListActivity> controller = open();
        // After these four toggles Notes and Maps are locked and Calculator is unlocked again, so
        // two locks should survive.
        toggle(controller.get(), "Notes");
        assertEquals("Notes is locked", ShadowToast.getTextOfLatestToast());
        toggle(controller.get(), "Maps");
        toggle(controller.get(), "Calculator");
        toggle(controller.get(), "Calculator");
        assertEquals("Calculator is unlocked", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        // A new start of the app reads the locks back from lock.db.
        Field f = LockManager.class.getDeclaredField("instance");
        // Nulling the static field drops the cached manager, so the reopened screen can only see
        // locks that reached the database.
        f.setAccessible(true);
        f.set(null, null);
        LockListActivity reopened = open().get();
        List shown = adapter(reopened).shownEntries;
        // Locked apps come first.
        assertEquals(List.of("Notes", "Maps"), names(reopened).subList(0, 2));
        assertTrue(((LockEntry) shown.get(0)).isChecked && ((LockEntry) shown.get(1)).isChecked);
        assertTrue(!((LockEntry) shown.get(2)).isChecked);

        // Rows are ordered by package name, so maps comes before notes whatever order they were
        // saved in; Calculator has no row because unlocking removed it.
        Cursor c = LockDbHelper.getInstance(app).getReadableDatabase().query(LockEntry.TABLE,
                new String[] { LockEntry.PKG }, null, null, null, null, LockEntry.PKG);
        List pkgs = new ArrayList();
        while (c.moveToNext()) {
            pkgs.add(c.getString(0));
        }
        c.close();
        assertEquals(List.of("com.example.maps", "com.example.notes"), pkgs);
    }

    @Test
    public void searchFiltersByNameIgnoringCase() throws Exception {
        install(app, "com.example.calc", "Calculator");
        // "My Calendar" has "Cal" only in the middle, and the lower-case "calc" matches
        // "Calculator", so the match is case-blind and not limited to the start of the label.
        install(app, "com.example.cal", "My Calendar");
        install(app, "com.example.notes", "Notes");
        LockListActivity activity = Robolectric.buildActivity(LockListActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.search_edit);
        search.setText("CAL");
        awaitCount(activity, 2);
        assertTrue(names(activity).containsAll(List.of("Calculator", "My Calendar")));
        search.setText("calc");
        awaitCount(activity, 1);
        // Clearing the text brings back every entry, hence the count of -1.
        search.setText("");
        awaitCount(activity, -1);
    }

    @Test
    public void withoutUsageAccessTheListGuidesToTheSettings() throws Exception {
        // Usage access is denied, so the screen has to send the user to the settings.
        setUsageAccess(app, AppOpsManager.MODE_IGNORED);
        LockListActivity activity = Robolectric.buildActivity(LockListActivity.class).setup().get();
        // The latest start comes first: the guide over the settings.
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, guide).setup().get();
        // Down and up fall at the same point 50 ms apart; the guide stays open after the down and
        // finishes on the up.
        long now = SystemClock.uptimeMillis();
        android.view.View root = screen.findViewById(R.id.screen_root);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(!screen.isFinishing());
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(screen.isFinishing());
    }
}
