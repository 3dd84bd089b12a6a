/*
 * Makes video cover images, stored as files under an ssvideo folder in the app cache directory,
 * and records their path on a VideoAttachment. pickCoverFromVideo decodes a frame at a chosen time
 * with FFMpegManager, while saveCoverBitmap stores a bitmap the caller already has. Both delete
 * the attachment's previous cover file only after the new one is saved.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ugc.medialib.tt.MedialibResources;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.PathUtils;
import com.ss.android.medialib.FFMpegManager;

import java.io.File;

public class VideoCoverHelper {

    private static final String TAG = VideoCoverHelper.class.getSimpleName();

    /**
     * Null when the cache path is empty; both methods then return false at once.
     */
    private String cacheDir = null;

    public VideoCoverHelper() {
        String dir = PathUtils.getCacheDirPath(AppContextHolder.getAppContext());
        if (!StringUtils.isEmpty(dir)) {
            cacheDir = dir + "/ssvideo/";
        }
    }

    public boolean pickCoverFromVideo(Context context, VideoAttachment attachment, int coverPoint) {
        boolean saveResult = false;

        if (StringUtils.isEmpty(cacheDir)) {
            Logger.debug(TAG, "video cover cache dir path initial fail");
            return saveResult;
        }

        Bitmap coverBitmap = null;
        // A millisecond-stamped name, so each save writes a new file instead of overwriting the
        // current cover.
        String coverFileName = "cover_pick" + System.currentTimeMillis() + ".png";

        int thumbWidth = context.getResources().getDimensionPixelSize(MedialibResources.dimen.cover_thumb_width);
        // 取这个宽度作为封面的宽度
        synchronized (FFMpegManager.class) {
            try {
                int[] ret_video_data;
                // Video style 6 or create type "shooting" reads the separate video path; other
                // attachments use the main video path.
                if (attachment.getVideoStyle() == 6 || TextUtils.equals(attachment.getCreateType(), "shooting")) {
                    Logger.debug(TAG, "initVideoToGraph cover begin = " + attachment.getSeparateVideoPath() + " width=" + thumbWidth);
                    ret_video_data = FFMpegManager.getInstance().initVideoToGraph(attachment.getSeparateVideoPath(), thumbWidth, thumbWidth);
                } else {
                    Logger.debug(TAG, "initVideoToGraph cover begin = " + attachment.getVideoPath() + " width=" + thumbWidth);
                    ret_video_data = FFMpegManager.getInstance().initVideoToGraph(attachment.getVideoPath(), thumbWidth, thumbWidth);
                }
                Logger.debug(TAG, "initVideoToGraph cover result = " + ret_video_data[0]);
                // Index 0 is a status; a nonzero value returns false, and the finally block still
                // calls uninitVideoToGraph.
                if (ret_video_data[0] != 0) {
                    return saveResult;
                }

                int mDuration = ret_video_data[1];
                int mVideoWidth = ret_video_data[2];
                int mVideoHeight = ret_video_data[3];

                Logger.debug(TAG, "mDuration = " + mDuration + ", mVideoWidth = " + ret_video_data[2]
                        + ", mVideoHeight = " + ret_video_data[3]
                        + ", mRealThumbWidth = " + ret_video_data[4]
                        + ", mRealThumbHeight = " + ret_video_data[5]);

                if (attachment != null) {
                    attachment.setHeight(mVideoHeight);
                    attachment.setWidth(mVideoWidth);
                }

                // Clamps the time to the range 0 to duration: -5 becomes 0, and 5000 with a
                // duration of 3000 becomes 3000.
                if (coverPoint < 0) {
                    coverPoint = 0;
                }
                if (coverPoint > mDuration) {
                    coverPoint = mDuration;
                }

                // thumb point
                int[] ret_bitmap_data = FFMpegManager.getInstance().getFrameThumbnail(coverPoint, 0);
                if (ret_bitmap_data != null) {
                    // Pixels are read at the video's width and height; a null frame leaves the
                    // cover null, so the method returns false.
                    coverBitmap = Bitmap.createBitmap(ret_bitmap_data, mVideoWidth,
                            mVideoHeight, Bitmap.Config.ARGB_8888);
                }

            } catch (Throwable t) {
                // Any failure is logged only when Logger.isDebug is true and is then swallowed,
                // leaving the bitmap null.
                if (Logger.isDebug()) {
                    Logger.error(TAG, t.toString());
                }
            } finally {
                try {
                    FFMpegManager.getInstance().uninitVideoToGraph();
                } catch (Exception e) {
                    Logger.logMessage(e.getMessage());

                }
            }
        }

        if (coverBitmap != null) {
            saveResult = BitmapUtils.saveBitmap(coverBitmap, cacheDir, coverFileName);
            if (saveResult) {
                // Deleting only after a successful save means a failed save keeps the previous
                // cover file and path.
                if (!TextUtils.isEmpty(attachment.getCoverPath())) {
                    File coverFile = new File(attachment.getCoverPath());
                    if (coverFile.exists()) {
                        coverFile.delete();
                    }
                }
                attachment.setCoverPath(cacheDir + coverFileName);
            }
        }

        return saveResult;
    }

    public boolean saveCoverBitmap(VideoAttachment attachment, Bitmap coverBitmap) {
        boolean saveResult = false;

        // These early returns leave the bitmap to the caller; once the try block is entered the
        // bitmap is always recycled, so callers must not use it afterwards.
        if (null == coverBitmap) {
            return saveResult;
        }

        if (StringUtils.isEmpty(cacheDir)) {
            Logger.debug(TAG, "video cover cache dir path initial fail");
            return saveResult;
        }

        String coverFileName = "cover_pick" + System.currentTimeMillis() + ".png";
        try {
            saveResult = BitmapUtils.saveBitmap(coverBitmap, cacheDir, coverFileName);
            if (saveResult) {
                if (!TextUtils.isEmpty(attachment.getCoverPath())) {
                    File coverFile = new File(attachment.getCoverPath());
                    if (coverFile.exists()) {
                        coverFile.delete();
                    }
                }
                attachment.setCoverPath(cacheDir + coverFileName);
            }
        } catch (Throwable t) {
            if (Logger.isDebug()) {
                // When Logger.isDebug is true the failure is rethrown; otherwise false is
                // returned.
                throw t;
            }
            saveResult = false;
        } finally {
            if (coverBitmap != null) {
                coverBitmap.recycle();
            }
        }
        return saveResult;
    }
}
