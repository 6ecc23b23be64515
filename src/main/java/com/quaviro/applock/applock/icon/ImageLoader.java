/*
 * Loads app icons into ImageViews one package at a time. display shows a cached icon at once, tags
 * the view with the package, and queues a LoadIconTask on a single worker thread. That task posts
 * a SetIconTask to the main thread, which caches the icon and sets it only if the view still
 * carries the same tag.
 */
package com.quaviro.applock.applock.icon;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    private static ImageLoader instance;
    /**
     * One worker thread, so icon loads run one at a time in the order they were asked for.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so SetIconTask touches views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * sizeOf is not overridden, so each entry counts as 1. The limit is therefore a count of
     * entries equal to one eighth of maxMemory.
     */
    LruCache cache = new LruCache((int) (Runtime.getRuntime().maxMemory() / 8));

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void display(ImageView view, String pkg) {
        if (TextUtils.isEmpty(pkg))
            return;
        Drawable icon = (Drawable) cache.get(pkg);
        if (icon != null) {
            view.setImageDrawable(icon);
        }
        // the tag marks which package the view currently shows
        view.setTag(pkg);
        // A load is queued even on a cache hit. The fresh icon then replaces the cached one and is
        // drawn again.
        executor.execute(new LoadIconTask(this, pkg, view));
    }
}
