/*
 * Reads one thumbnail frame per thumbDuration step of the video through FFmpeg and turns each into
 * an ARGB bitmap in the activity's list. After each bitmap it posts an adapter refresh to the UI
 * thread. Loading stops early when the activity is stopped or a frame comes back null, and the
 * FFmpeg thumbnail state is released afterwards.
 */
package com.bytedance.ugc.medialib.tt;

import android.graphics.Bitmap;

import com.ss.android.medialib.FFMpegManager;

import java.util.concurrent.Callable;

//读取缩略图
class ThumbnailLoadTask implements Callable{


    final CutVideoActivity activity;

    ThumbnailLoadTask(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() throws Exception {
        int frame;
        int frameControl;
        // The frame count is videoLength divided by thumbDuration, rounded up; for example, 10000
        // and 3000 give 4 frames at 0, 3000, 6000 and 9000.
        if (0 == activity.videoLength % activity.thumbDuration) {
            frame = (int) (activity.videoLength / activity.thumbDuration);
            frameControl = 0;
        } else {
            frame = (int) (activity.videoLength / activity.thumbDuration + 1);
            frameControl = 0;
        }
        // 页面销毁后停止读取
        for (int index = frameControl; index < frame && !activity.stopped; index++) {
            int k = (int) (index * activity.thumbDuration);
            // Caps the requested time at the video length.
            if (k > activity.videoLength) k = (int) activity.videoLength;
            int[] temp = FFMpegManager.getInstance().getFrameThumbnail(k);
            if (temp == null) break;

            // The pixel array is read as thumbWidth by thumbHeight.
            Bitmap bmp = Bitmap.
                    createBitmap(temp, activity.thumbWidth, activity.thumbHeight, Bitmap.Config.ARGB_8888);

            activity.thumbnails.add(bmp);
            activity.runOnUiThread(new ThumbnailRefreshTask(this));
        }
        // Runs after any normal exit from the loop, including the early stops.
        FFMpegManager.getInstance().uninitVideoToGraph();
        return null;
    }
}
