/*
 * Queries the media store for images and videos, turns each cursor row into a MediaInfo and merges
 * the results newest first. buckets() then groups those items by album into BucketInfo entries,
 * optionally headed by an "all" entry carrying one of the fixed ids. Beside this, it checks
 * whether a video's file and duration let it be chosen, marks videos outside a config's duration
 * bounds invalid, and formats durations for display.
 */
package com.ss.android.mediachooser.album;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.mediachooser.MediaChooserResources;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the phone's photo and video albums from the media store: the albums (buckets) with their counts and
 * covers, and the items of one album or of all of them, newest first.
 */
public class AlbumHelper {
    /** The bucket ids of "all media", "all videos" and "all images". */
    public static final int BUCKET_MEDIA_ALL = 4096;
    /**
     * The fixed ids only tag the "all" entry built by buckets(). getBucketData ignores the id for
     * the *_ALL types, so passing them there does not change the query.
     */
    public static final int BUCKET_VIDEO_ALL = 4097;
    public static final int BUCKET_IMAGE_ALL = 4098;

    public enum BucketType {
        IMAGE, IMAGE_ALL, VIDEO, VIDEO_ALL, MEDIA, MEDIA_ALL;

        /** The items of the bucket, newest first; the *_ALL types ignore the id. */
        public List<MediaInfo> getBucketData(Context context, int bucketId) {
            // A null bucket makes query() add no selection, so every row of the table comes back.
            boolean all = this == IMAGE_ALL || this == VIDEO_ALL || this == MEDIA_ALL;
            String bucket = all ? null : String.valueOf(bucketId);
            List<MediaInfo> result = new ArrayList<>();
            // IMAGE types read only images, VIDEO types read only videos, and MEDIA types read
            // both.
            if (this != VIDEO && this != VIDEO_ALL) {
                result.addAll(queryImages(context, bucket));
            }
            if (this != IMAGE && this != IMAGE_ALL) {
                result.addAll(queryVideos(context, bucket));
            }
            // Sorted by dateTaken descending, so an item taken at 200 comes before one taken at
            // 100. Collections.sort is stable, so items with equal dates keep images ahead of
            // videos.
            Collections.sort(result, new Comparator<MediaInfo>() {
                @Override
                public int compare(MediaInfo a, MediaInfo b) {
                    return Long.compare(b.dateTaken, a.dateTaken);
                }
            });
            return result;
        }
    }

    /** An album: its id, name, item count and the path of its newest item. */
    public static class BucketInfo {
        /**
         * These fields are set only by buckets(); the getters are the read side.
         */
        int id;
        String name;
        int count;
        String imgPath;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public String getImgPath() {
            return imgPath;
        }
    }

    /** A photo or video of an album, with its state in the chooser. */
    public abstract static class MediaInfo {
        /**
         * fill() sets these fields from cursor columns. select and valid are the chooser's own
         * state, and valid starts true, so an item is unusable only after applyConfig or setValid
         * clears it.
         */
        int id;
        long dateTaken;
        String imagePath;
        String thumbImagePath;
        int imageWidth;
        int imageHeight;
        boolean select;
        boolean valid = true;
        /**
         * bucketId and bucketKey both hold the BUCKET_ID column: as a number for the entry's id,
         * and as a string for grouping in buckets().
         */
        int bucketId;
        String bucketKey;
        String bucketName;

        public int getId() {
            return id;
        }

        public void setDateTaken(long dateTaken) {
            this.dateTaken = dateTaken;
        }

        /** The path of the picture shown in the grid. */
        public String getShowImagePath() {
            return imagePath;
        }

        public String getThumbImagePath() {
            return thumbImagePath;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }

    public static class ImageInfo extends MediaInfo {
        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }

    public static class VideoInfo extends MediaInfo {
        /**
         * videoPath is the same DATA path as imagePath, and duration is the media store's DURATION
         * column in milliseconds.
         */
        String videoPath;
        long duration;

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public long getDuration() {
            return duration;
        }

        /** The message that says why the video cannot be chosen. */
        public int getInvalidResId() {
            return MediaChooserResources.StringIds.video_invalid;
        }
    }

    public static List<BucketInfo> getAllBuckets(Context context) {
        // BUCKET_MEDIA_ALL is positive, so the list always starts with the "all media" entry, even
        // with no items (its count is then 0 and its cover null).
        List<MediaInfo> all = BucketType.MEDIA_ALL.getBucketData(context, BUCKET_MEDIA_ALL);
        return buckets(context, all, BUCKET_MEDIA_ALL, MediaChooserResources.StringIds.mediaTitle);
    }

    public static List<BucketInfo> getImageBuckets(Context context, boolean withAll) {
        List<MediaInfo> all = BucketType.IMAGE_ALL.getBucketData(context, BUCKET_IMAGE_ALL);
        // Passing false gives -1, which buckets() treats as "no all entry".
        return buckets(context, all, withAll ? BUCKET_IMAGE_ALL : -1, MediaChooserResources.StringIds.imageTitle);
    }

    public static List<BucketInfo> getVideoBuckets(Context context, boolean withAll) {
        List<MediaInfo> all = BucketType.VIDEO_ALL.getBucketData(context, BUCKET_VIDEO_ALL);
        return buckets(context, all, withAll ? BUCKET_VIDEO_ALL : -1, MediaChooserResources.StringIds.videoTitle);
    }

    /** Whether the video can be chosen; when not and showToast is set, says so. */
    public static boolean checkVideoSelectable(Context context, MediaChooserConfig config, VideoInfo info, boolean showToast) {
        // isVideoValid gets showToast false so that the toast is raised only here.
        boolean valid = isVideoValid(context, config, info, false);
        if (!valid && showToast) {
            ToastUtils.showToastRes(context, MediaChooserResources.StringIds.video_invalid);
        }
        return valid;
    }

    /** A video is valid when its file is there and it has a length. */
    public static boolean isVideoValid(Context context, MediaChooserConfig config, VideoInfo info, boolean showToast) {
        // True only when info is non-null, its duration is above 0 and its file passes
        // isVideoFileValid.
        return info != null && info.duration > 0 && isVideoFileValid(info.videoPath);
    }

    public static boolean isVideoFileValid(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A missing path, a directory or a zero-byte file all give false.
        return file.isFile() && file.length() > 0;
    }

    /** Marks the video invalid when it lies outside the config's duration bounds (0 = no bound). */
    public static void applyConfig(MediaChooserConfig config, VideoInfo info) {
        if (config == null || info == null) {
            return;
        }
        // A bound of 0 or less is skipped. With a maximum of 60000 and a duration of 75000 the
        // video is marked invalid, and so is a duration of 2000 with a minimum of 3000. This
        // method never sets the flag back to true.
        if ((config.getMaxDuration() > 0 && info.duration > config.getMaxDuration())
                || (config.getMinDuration() > 0 && info.duration < config.getMinDuration())) {
            info.setValid(false);
        }
    }

    /** Whether the video's file is there and it has a length. */
    public static boolean checkVideoValid(Context context, VideoInfo info, boolean showToast) {
        return isVideoValid(context, null, info, showToast);
    }

    /** The length rounded to whole seconds, in ms. */
    public static int normalizeDuration(long millis) {
        // Rounds half up to the nearest second: 1499 gives 1000 and 1500 gives 2000.
        return (int) (Math.round(millis / 1000.0) * 1000);
    }

    /** m:ss, without a leading zero. */
    public static String formatCompactDuration(long millis) {
        long seconds = Math.round(millis / 1000.0);
        // Minutes are not capped at 59: 125400 ms rounds to 125 s and gives "2:05", and 3725000 ms
        // gives "62:05".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** mm:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(long millis) {
        long seconds = Math.round(millis / 1000.0);
        // 3725000 ms is 3725 s, so h=1, m=2 and s=5, giving "1:02:05"; 65000 ms gives "01:05".
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    private static List<BucketInfo> buckets(Context context, List<MediaInfo> items, int allId, int allName) {
        // The LinkedHashMap keeps albums in the order their first item appears. Since items come
        // newest first, albums are ordered by their newest item, and that item becomes each
        // album's cover.
        Map<String, BucketInfo> byId = new LinkedHashMap<>();
        List<BucketInfo> result = new ArrayList<>();
        // An allId of 0 or less leaves out the "all" entry. Its cover is items.get(0), which is
        // the newest item because callers pass lists already sorted by getBucketData.
        if (allId > 0) {
            BucketInfo all = new BucketInfo();
            all.id = allId;
            all.name = context.getString(allName);
            all.count = items.size();
            all.imgPath = items.isEmpty() ? null : items.get(0).getShowImagePath();
            result.add(all);
        }
        for (MediaInfo item : items) {
            BucketInfo bucket = byId.get(item.bucketKey);
            if (bucket == null) {
                bucket = new BucketInfo();
                bucket.id = item.bucketId;
                bucket.name = item.bucketName;
                bucket.imgPath = item.getShowImagePath();
                byId.put(item.bucketKey, bucket);
            }
            // Each item adds one to its album's count, including the item that created the entry.
            bucket.count++;
        }
        result.addAll(byId.values());
        return result;
    }

    private static List<MediaInfo> queryImages(Context context, String bucketId) {
        List<MediaInfo> result = new ArrayList<>();
        // Column order matters: fill() reads positions 0 to 6 by index, so these seven columns
        // must stay in this order.
        Cursor cursor = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bucketId,
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT);
        // query() returns null when the resolver throws or gives no cursor, and the result is then
        // empty.
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                ImageInfo info = new ImageInfo();
                fill(info, cursor);
                result.add(info);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return result;
    }

    private static List<MediaInfo> queryVideos(Context context, String bucketId) {
        List<MediaInfo> result = new ArrayList<>();
        Cursor cursor = query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, bucketId,
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION);
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                VideoInfo info = new VideoInfo();
                fill(info, cursor);
                info.videoPath = info.imagePath;
                // Index 7 is DURATION, the eighth column passed in above.
                info.duration = cursor.getLong(7);
                result.add(info);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static Cursor query(Context context, Uri uri, String bucketId, String... columns) {
        try {
            // columns[2] is BUCKET_ID in both callers, so the selection compares that column with
            // the bound bucket id. No sort order is requested, because getBucketData sorts
            // afterwards.
            return context.getContentResolver().query(uri, columns,
                    bucketId == null ? null : columns[2] + "=?", bucketId == null ? null : new String[]{bucketId}, null);
        } catch (RuntimeException e) {
            // Runtime failures, such as a SecurityException when storage access is not granted,
            // become null, which callers treat as no items.
            return null;
        }
    }

    private static void fill(MediaInfo info, Cursor cursor) {
        // The indices follow the column order both query methods pass: _ID, DATA, BUCKET_ID,
        // BUCKET_DISPLAY_NAME, DATE_TAKEN, WIDTH, HEIGHT.
        info.id = cursor.getInt(0);
        info.imagePath = cursor.getString(1);
        info.bucketId = cursor.getInt(2);
        info.bucketKey = cursor.getString(2);
        info.bucketName = cursor.getString(3);
        info.dateTaken = cursor.getLong(4);
        info.imageWidth = cursor.getInt(5);
        info.imageHeight = cursor.getInt(6);
    }
}
