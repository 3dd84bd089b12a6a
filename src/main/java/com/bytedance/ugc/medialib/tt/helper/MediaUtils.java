/*
 * Media helpers: a cached physical screen height found through version-specific Display calls, and
 * conversion of a VideoAttachment into a VideoCompatibleAttachment. Also here: resolving content
 * URIs, file URIs or plain paths to a File, a free external storage check, and the surface
 * rectangle that fits a video into a maximum area. The methods share only the cached screen
 * height.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.ss.android.article.common.model.ugc.VideoCompatibleAttachment;

import java.io.File;
import java.lang.reflect.Method;

public class MediaUtils {
    private static final String TAG = MediaUtils.class.getSimpleName();

    /**
     * Cache for getScreenHeight; 0 means not yet computed, so a computed height of 0 is probed
     * again on the next call.
     */
    private static int screenHeight = 0;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenHeight(Context context) {
        // A null context before the first successful probe returns 0; once a height is cached, the
        // context is not used.
        if (context != null && screenHeight == 0) {
            // Starting value, kept below API 13 or when a reflective call throws.
            int viewHeight = DimensionUtils.getScreenHeight(context.getApplicationContext());

            Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // API 13 exactly reads the raw height by reflection, APIs 14 to 16 call getRealSize by
            // reflection, and 17 and above call it directly.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2) {
                try {
                    Method m2 = Display.class.getMethod("getRawHeight");
                    viewHeight = (Integer) (m2.invoke(display));
                } catch (Throwable e) {
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point outSize = new Point();
                try {
                    Method m2 = Display.class.getMethod("getRealSize", Point.class);
                    m2.invoke(display, outSize);
                    viewHeight = outSize.y;
                } catch (Throwable e) {
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point outSize = new Point();
                display.getRealSize(outSize);
                viewHeight = outSize.y;
            }
            screenHeight = viewHeight;
        }
        return screenHeight;
    }

    //将VideoAttachment转换成VideoCompatibleAttachment
    public static VideoCompatibleAttachment toCompatibleAttachment(VideoAttachment attachment) {
        if (attachment == null) {
            return null;
        }

        VideoCompatibleAttachment videoCompatibleAttachment = new VideoCompatibleAttachment();

        // Only the fields copied here carry over; a field added to VideoAttachment is lost in
        // conversion unless it is added here too.
        videoCompatibleAttachment.setNeedToSaveAlbum(attachment.needToSaveAlbum());

        videoCompatibleAttachment.setVideoPath(attachment.getVideoPath());

        videoCompatibleAttachment.setSeparateVideoPath(attachment.getSeparateVideoPath());

        videoCompatibleAttachment.setVideoStyle(attachment.getVideoStyle());

        videoCompatibleAttachment.setByPass(attachment.getByPass());

        videoCompatibleAttachment.setCompressedVideoPath(attachment.getCompressedVideoPath());

        videoCompatibleAttachment.setContentRichSpan(attachment.getContentRichSpan());

        videoCompatibleAttachment.setCoverTimeStamp(attachment.getCoverTimeStamp());

        videoCompatibleAttachment.setCoverPath(attachment.getCoverPath());

        videoCompatibleAttachment.setCreateType(attachment.getCreateType());

        videoCompatibleAttachment.setDraftId(attachment.getDraftId());

        videoCompatibleAttachment.setDuration(attachment.getDuration());

        videoCompatibleAttachment.setEffectID(attachment.getEffectID());

        videoCompatibleAttachment.setHeight(attachment.getHeight());

        videoCompatibleAttachment.setId(attachment.getId());

        videoCompatibleAttachment.setMentionConcern(attachment.getMentionConcern());

        videoCompatibleAttachment.setMentionUser(attachment.getMentionUser());

        videoCompatibleAttachment.setSeparateAudioPath(attachment.getSeparateAudioPath());

        videoCompatibleAttachment.setUploadFid(attachment.getUploadFid());

        videoCompatibleAttachment.setWidth(attachment.getWidth());

        return videoCompatibleAttachment;
    }

    public static String getFilePath(String uri, Context context) {
        File file = getFile(uri, context);
        return file != null ? file.getAbsolutePath() : null;
    }

    public static boolean hasEnoughStorage() {
        boolean hasEnough = false;

        if (FileUtils2.isExternalStorageAvailable()) {
            String externStorage = Environment.getExternalStorageDirectory().getPath();
            StatFs statfs = new StatFs(externStorage);
            // Casting to long before the multiply means a 4096-byte block size times 3,000,000
            // free blocks gives 12,288,000,000 instead of overflowing int.
            long avaliableSize = (long) statfs.getBlockSize() * statfs.getAvailableBlocks();
            // The threshold is 10 MiB (10,485,760 bytes); with no external storage available the
            // result is false.
            if (avaliableSize >= 10 * 1024 * 1024) {
                hasEnough = true;
            }
        }

        return hasEnough;
    }

    /**
     * Returns left, top, width and height of a surface fitting an orgWidth by orgHeight video into
     * maxWidth by maxHeight. Top always stays 0, and a negative left centres a surface wider than
     * the area. A null context returns the video's own size at the origin.
     */
    public static float[] calculateSurfaceLocation(Context context, int maxWidth,
                                                    int maxHeight, int orgWidth, int orgHeight) {
        float[] location = new float[4];
        location[0] = 0;
        location[1] = 0;
        location[2] = orgWidth;
        location[3] = orgHeight;
        if (context == null) {
            Logger.error(TAG, "Context is null while calculating surface location!");
            return location;
        }
        // Compares the video's aspect with 9:16 without dividing; a 1920x1080 video in a 1080-wide
        // area becomes 1080 wide and 1080*1080/1920 = 607.5 high.
        if (orgWidth * 16f > orgHeight * 9f) {
            // 视频宽大于高，那么以正常的宽度来正常显示视频（center crop）
            location[2] = maxWidth;
            location[3] = maxWidth * 1f * orgHeight / orgWidth;
        } else {
            // 计算一下宽高比为9：16的情况下多大的height
            location[3] = maxHeight;
            // A 9:16 or taller video first takes the full height: 1080x1920 in 1080x2160 gives
            // width 9*2160/16 = 1215 and left (1080-1215)/2 = -67.5, trimming both sides.
            location[2] = 9f * maxHeight / 16f;
            // 计算两边的宽度
            location[0] = (maxWidth - location[2]) / 2f;
            // A positive left means the 9:16 width is narrower than maxWidth, as with 1080x1600
            // where it would be 900; the full width is used instead, with the height scaled from
            // the video.
            if (location[0] > 0) {
                // 以正常的宽度来正常显示视频（center crop）
                location[0] = 0;
                location[2] = maxWidth;
                location[3] = maxWidth * 1f * orgHeight / orgWidth;
            }
        }
        if (Logger.isDebug()) {
            Logger.debug(
                    TAG,
                    String.format(
                            "video[%d, %d], max[%d, %d], screen[%d, %d], surface[%f, %f, %f, %f]",
                            orgWidth,
                            orgHeight,
                            maxWidth,
                            maxHeight,
                            DimensionUtils.getScreenWidth(context
                                    .getApplicationContext()),
                            DimensionUtils.getScreenHeight(context.getApplicationContext()),
                            location[0], location[1], location[2], location[3]));
        }
        return location;
    }

    /**
     * 通过 getRealMetrics 获取屏幕的真实高度，失败时退回普通屏幕高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getRealScreenHeight(Context context) {
        int screenHeight = 0;
        if (context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            try {
                ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
                // A null context skips both paths and returns 0.
                screenHeight = displayMetrics.heightPixels;
            } catch (Exception e) {
                screenHeight = DimensionUtils.getScreenHeight(context.getApplicationContext());
            }
        }
        return screenHeight;
    }

    /**
     * Content URIs go through UriPathResolver for document URIs and otherwise through the
     * MediaStore DATA column. File URIs use their path, and anything else, such as a plain path
     * with no scheme, is used unchanged. Only a content URI that yields no path returns null.
     */
    public static File getFile(String mFilePath, Context context) {
        File file = null;
        Uri uri = Uri.parse(mFilePath);
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("content")) {
            if (UriPathResolver.isDocumentUriCompat(context, uri)) {
                String path = UriPathResolver.getPath(context, uri);
                if (!TextUtils.isEmpty(path)) {
                    file = new File(path);
                }
            } else {
                String[] projection = {MediaStore.Video.Media.DATA};
                ContentResolver cr = context.getContentResolver();
                Cursor cursor = cr.query(uri, projection, null, null, null);
                if (cursor != null) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                    // DATA column.
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    if (cursor.moveToFirst()) {
                        String video_path = cursor.getString(column_index);
                        if (TextUtils.isEmpty(video_path)) {
                            cursor.close();
                            return file;
                        }
                        file = new File(video_path);
                        // When the stored path does not exist, only its last segment is kept, so
                        // "/x/y/v.mp4" becomes the relative file "v.mp4".
                        if (file == null || !file.exists()) {
                            Uri video_uri = Uri.parse(video_path);
                            file = new File(video_uri.getLastPathSegment());
                        }
                    }
                    cursor.close();
                }
            }
        } else if (uri != null && uri.getScheme() != null && uri.getScheme().equals("file")) {
            file = new File(uri.getPath());
        } else {
            file = new File(mFilePath);
        }
        return file;
    }
}
