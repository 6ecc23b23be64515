/*
 * Runs as a JUnit test under Robolectric in native graphics mode, so drawing the decor view gives
 * real pixels. The storage volume and the media provider are set up before the launcher activity
 * is built, so they already exist while it is created. After the screenshot, the recursive
 * printTexts walk prints the texts of visible views.
 */
package com.quaviro.applock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import mediastore.MediaStoreProvider;

/**
 * The start command: launches the app's launcher activity under Robolectric, with a storage
 * volume on the folder given as -Dapp.volume (a temporary folder when none) and the media store
 * stand-in registered, saves a PNG screenshot of the first screen and prints its path and the
 * texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty property falls back to a new temporary folder, just as a missing one does; a
        // given path is created if it is missing.
        String given = System.getProperty("app.volume", "");
        File volume = given.isEmpty() ? Files.createTempDirectory("volume").toFile() : new File(given);
        volume.mkdirs();
        StorageManager sm = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // A mounted primary volume is what StorageManager.getStorageVolumes returns to
        // MediaStoreProvider when it walks for media files.
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("primary", volume.getAbsoluteFile(), "Storage",
                UserHandle.SYSTEM, "mounted").setIsPrimary(true).build());
        // "media" is the authority of MediaStore URIs, so the app's media queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when the package has no launcher activity, and
        // info.activityInfo then throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs the work posted during setup, so the screenshot shows the screen after it
        // has settled.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // The decor view must have been laid out; a width or height of zero makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // app.screenshot overrides target/start/screen.png, a path taken relative to the working
        // directory.
        File png = new File(System.getProperty("app.screenshot", "target/start/screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + " with the storage volume " + volume);
        System.out.println("Screenshot: " + png);
        System.out.println("Texts on screen:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Returning here skips the whole subtree, so the children of an invisible or gone group
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Buttons and EditTexts extend TextView; empty text falls back to the hint, and a view
            // with neither prints nothing.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
