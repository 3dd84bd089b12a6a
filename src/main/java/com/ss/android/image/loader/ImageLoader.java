/*
 * Binds image URLs to image views with a placeholder, a pause gate and a shared memory cache.
 * displayImage records the latest URL in the view's tag. Drawee views go to Fresco, and other
 * views are served from the static LruCache or else get a fetch queued on a three-thread pool,
 * whose result returns through the main handler. While paused, binds are parked in pending and
 * resume replays them; stop drops them. The tag check on each delivery keeps a recycled view from
 * showing a picture meant for an earlier row.
 */
package com.ss.android.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.image.model.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their addresses into image views of a list: a drawee view loads through Fresco,
 * any other image view gets the picture fetched on a background thread, scaled down to the loader's
 * size and kept in a memory cache. The view shows the placeholder until its picture arrives; a view
 * bound again meanwhile gets only its last picture. While paused (the list is flung, the page is in
 * the back) binds wait, and run on resume; once stopped, nothing more is loaded.
 */
public class ImageLoader {

    /**
     * The cache and the pool are static, so all loader instances share them. The cache budget is
     * in bytes: an eighth of the heap limit, capped at 32 MiB. A 256 MiB heap gives 32 MiB, and a
     * 128 MiB heap gives 16 MiB.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L * 1024 * 1024)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Weighs each bitmap by its pixel bytes so the byte budget holds. A 200 x 100
            // ARGB_8888 bitmap has 800 row bytes and weighs 80,000.
            return value.getRowBytes() * value.getHeight();
        }
    };
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Insertion-ordered, so resume replays binds in the order they were made. It is keyed by view,
     * so a view bound twice while paused keeps only its last URL. Its monitor also guards paused
     * and stopped.
     */
    private final Map<ImageView, String> pending = new LinkedHashMap<>();
    protected int placeholderId;
    protected int maxSize;
    protected boolean circle;
    protected boolean roundCorner;
    protected int cornerRadius;
    private boolean paused;
    private boolean stopped;

    public ImageLoader() {
    }

    public ImageLoader(Context context) {
    }

    public ImageLoader(int placeholderId, int maxSize) {
        this.placeholderId = placeholderId;
        this.maxSize = maxSize;
    }

    public void setPlaceholder(int placeholderId) {
        this.placeholderId = placeholderId;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Shows the image of this address in the view; the flag asks for no placeholder meanwhile. */
    public void displayImage(ImageView view, String url, boolean keepCurrent) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // Clearing the tag makes any fetch still running for this view drop its result instead
            // of covering the placeholder.
            view.setTag(com.ss.android.article.base.R.id.image_loader_url, null);
            showPlaceholder(view);
            return;
        }
        view.setTag(com.ss.android.article.base.R.id.image_loader_url, url);
        // Drawee views load through Fresco and bypass the cache, the pool and the pause gate.
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(Uri.parse(url));
            return;
        }
        // The key includes maxSize, so the same URL scaled to different sizes is cached
        // separately. For example, maxSize 120 and URL u give "120|u".
        Bitmap cached = CACHE.get(key(url));
        if (cached != null) {
            show(view, cached);
            return;
        }
        // keepCurrent leaves the current picture in place until the new one arrives. resume relies
        // on this to avoid a placeholder flash.
        if (!keepCurrent) {
            showPlaceholder(view);
        }
        synchronized (pending) {
            if (paused || stopped) {
                // While stopped, the bind is dropped; while only paused, it waits in pending.
                if (!stopped) {
                    pending.put(view, url);
                }
                return;
            }
        }
        fetch(view, url);
    }

    public void displayImage(ImageView view, String url) {
        displayImage(view, url, false);
    }

    public void bindImage(ImageView view, String url) {
        displayImage(view, url, false);
    }

    public void displayAvatar(ImageView view, String url) {
        displayImage(view, url, false);
    }

    /** Shows this image (its first address that loads) in the view. */
    public void loadImage(ImageView view, ImageInfo info, boolean keepCurrent) {
        displayImage(view, info == null ? null : info.getUrl(), keepCurrent);
    }

    public void loadImage(ImageView view, ImageInfo info) {
        loadImage(view, info, false);
    }

    public void pause() {
        synchronized (pending) {
            paused = true;
        }
    }

    /** Loads what was bound while paused. */
    public void resume() {
        List<Map.Entry<ImageView, String>> todo;
        synchronized (pending) {
            paused = false;
            // Resuming also lifts a stop, so a stopped loader loads again afterwards.
            stopped = false;
            // Copied and cleared under the lock, so the replay works on a snapshot while new binds
            // can queue again.
            todo = new ArrayList<>(pending.entrySet());
            pending.clear();
        }
        for (Map.Entry<ImageView, String> e : todo) {
            // Skips a view that was rebound or cleared after it was parked, because its tag no
            // longer matches.
            if (e.getValue().equals(e.getKey().getTag(com.ss.android.article.base.R.id.image_loader_url))) {
                displayImage(e.getKey(), e.getValue(), true);
            }
        }
    }

    /** Loads nothing more, and forgets what waits. */
    public void stop() {
        synchronized (pending) {
            stopped = true;
            pending.clear();
        }
    }

    public void destroy() {
        stop();
        // Removes results already posted by this loader's own handler, so none reaches a view
        // after destroy.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onResume() {
        resume();
    }

    public void onPause() {
        pause();
    }

    public void onStop() {
        // Leaving the page only pauses, so binds made in the meantime still load on resume.
        pause();
    }

    public void onDestroy() {
        destroy();
    }

    public boolean isPaused() {
        return paused;
    }

    private String key(String url) {
        return maxSize + "|" + url;
    }

    private void showPlaceholder(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
    }

    private void show(ImageView view, Bitmap bitmap) {
        // circle takes precedence over roundCorner. In either case the bitmap is wrapped in a
        // RoundedBitmapDrawable instead of being set directly.
        if (circle || roundCorner) {
            RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
            if (circle) {
                d.setCircular(true);
            } else {
                d.setCornerRadius(cornerRadius);
            }
            view.setImageDrawable(d);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    private void fetch(final ImageView view, final String url) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url, maxSize);
                if (bitmap != null) {
                    // Cached before posting, so a later bind of the same URL and size is served
                    // from memory even if this view has moved on.
                    CACHE.put(key(url), bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread. The picture is shown only if the loader is not
                        // stopped and the view still wants this URL, which protects recycled list
                        // rows.
                        if (bitmap != null && !stopped
                                && url.equals(view.getTag(com.ss.android.article.base.R.id.image_loader_url))) {
                            show(view, bitmap);
                        }
                    }
                });
            }
        });
    }

    /** The picture at the address, scaled down by powers of two to about the size given (0: as it is). */
    static Bitmap download(String url, int size) {
        try {
            byte[] data;
            if (url.startsWith("file://") || url.startsWith("/")) {
                String path = url.startsWith("file://") ? Uri.parse(url).getPath() : url;
                data = readAll(new java.io.FileInputStream(path));
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try {
                    // Any non-2xx status, such as 304 or 404, returns null and nothing is cached.
                    if (connection.getResponseCode() / 100 != 2) {
                        return null;
                    }
                    data = readAll(connection.getInputStream());
                } finally {
                    connection.disconnect();
                }
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (size > 0) {
                int sample = 1;
                // Doubles the sample while both halved sides stay at least size. For example, 1000
                // x 800 with size 200 goes 1, 2, 4 and stops there because 1000/8 is 125, so the
                // decode comes out at about 250 x 200.
                while (bounds.outWidth / (sample * 2) >= size && bounds.outHeight / (sample * 2) >= size) {
                    sample *= 2;
                }
                options.inSampleSize = sample;
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            // Every failure, from a bad address to an unreadable file or an undecodable body, is
            // returned as null.
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closes the stream even when reading throws, which also covers the file stream opened
            // in download.
            in.close();
        }
    }

    /** For subclasses: the drawable shown until a picture arrives. */
    protected Drawable placeholder(Context context) {
        return placeholderId == 0 ? null : context.getResources().getDrawable(placeholderId);
    }
}
