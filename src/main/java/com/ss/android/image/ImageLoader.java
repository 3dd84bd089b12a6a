/*
 * Downloads one image URL on a new thread into a file named after its key in the public pictures
 * folder. A toast on the main thread then shows either the folder or a failure message. On
 * success, the media scanner is asked to index the file so gallery apps can see it.
 */
package com.ss.android.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves images to the device's pictures folder, named by their key, off the main thread; a toast
 * tells the outcome.
 */
public class ImageLoader {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        // Keeps the application context because the toast runs after the download, possibly after
        // the caller's screen is gone.
        this.context = context.getApplicationContext();
    }

    public void loadImage(Context context, final String key, final String url) {
        new Thread("ImageLoader") {
            @Override
            public void run() {
                final File file = save(key, url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ImageLoader.this.context,
                                file != null ? "Saved to " + file.getParent() : "Save failed",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }

    private File save(String key, String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // The key names the file, so saving the same key again overwrites the earlier file.
        File file = new File(dir, key + ".jpg");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // A failed download deletes the partly written file, so no broken picture is left for
            // the scanner.
            file.delete();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
