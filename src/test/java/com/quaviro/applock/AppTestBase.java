package com.quaviro.applock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import org.robolectric.RuntimeEnvironment;

import com.quaviro.applock.applock.ForegroundMonitor;
import com.quaviro.applock.applock.data.LockDbHelper;
import com.quaviro.applock.applock.data.LockManager;
import com.quaviro.applock.db.DbHelper;
import com.quaviro.applock.db.DbManager;
import com.quaviro.applock.task.FileTaskManager;
import com.quaviro.applock.util.FileMover;
import com.quaviro.applock.util.PasswordStore;
import com.quaviro.applock.util.PrivacyConfig;
import com.quaviro.applock.util.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import mediastore.MediaStoreProvider;

/**
 * Gives each test a fresh storage volume in a temporary folder, the media store stand-in, and the
 * app's singletons cleared, as on a new start of the app.
 */
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    protected File volume;
    protected Context app;

    @Before
    public void setUpVolume() throws Exception {
        app = RuntimeEnvironment.getApplication();
        volume = temp.newFolder("sdcard");
        StorageManager sm = app.getSystemService(StorageManager.class);
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("primary", volume, "Storage",
                UserHandle.SYSTEM, "mounted").setIsPrimary(true).build());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (Class<?> c : new Class<?>[] { PasswordStore.class, StoragePaths.class, DbManager.class,
                PrivacyConfig.class, LockManager.class, LockDbHelper.class, ForegroundMonitor.class,
                FileTaskManager.class, FileMover.class }) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Field helpers = DbHelper.class.getDeclaredField("instances");
        helpers.setAccessible(true);
        ((Map<?, ?>) helpers.get(null)).clear();
        MainApp.realPasswordEntered = true;
    }

    /**
     * Ends the app lock's monitor threads: usage access is allowed by default here, so
     * MainApp.onCreate starts one in each test, and it would outlive the test.
     */
    @After
    public void stopMonitors() throws Exception {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("monitor_app".equals(t.getName())) {
                t.stop();
                t.join(2000);
            }
        }
    }

    /** Writes a file of the given bytes under the volume. */
    protected File writeFile(String relativePath, byte[] content) throws IOException {
        File f = new File(volume, relativePath);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content);
        }
        return f;
    }
}
