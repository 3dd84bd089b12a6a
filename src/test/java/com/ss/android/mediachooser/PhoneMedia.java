/*
 * Fake media store for the chooser tests. install empties both static row lists and registers this
 * provider under the media authority, so it has to run before any addImage or addVideo call in a
 * test. query serves the video list when the URI path contains "video" and the image list
 * otherwise. When selection arguments are given, it keeps only rows whose bucket id equals the
 * first argument.
 */
package com.ss.android.mediachooser;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import host.QueryOnlyProvider;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The media store of the phone under test: the photos and videos a test puts in, by album. */
public class PhoneMedia extends QueryOnlyProvider {
    /**
     * Each image row holds id, path, bucket id, bucket name, taken time and a fixed 640 by 480
     * size, and video rows add the duration last. MatrixCursor.addRow needs as many values as the
     * projection has columns, so a caller's projection must list exactly these columns in this
     * order.
     */
    static final List<Object[]> images = new ArrayList<>();
    static final List<Object[]> videos = new ArrayList<>();

    /** Empties the store and installs it as the "media" provider. */
    public static void install() {
        images.clear();
        videos.clear();
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
    }

    public static void addImage(int id, String path, int bucketId, String bucket, long taken) {
        images.add(new Object[]{id, path, bucketId, bucket, taken, 640, 480});
    }

    public static void addVideo(int id, String path, int bucketId, String bucket, long taken, long duration) {
        videos.add(new Object[]{id, path, bucketId, bucket, taken, 640, 480, duration});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        boolean video = uri.getPath().contains("video");
        MatrixCursor c = new MatrixCursor(projection);
        for (Object[] row : video ? videos : images) {
            // Only args[0] is compared, and it is compared as text: bucket id 11 matches the
            // argument "11". The selection string itself is never read.
            if (args == null || String.valueOf(row[2]).equals(args[0])) {
                c.addRow(row);
            }
        }
        return c;
    }
}
