/*
 * Worker task that opens the loader's video with FFMpegManager, stores the duration and real frame
 * size on the loader, then requests evenly spaced frames through loadFrame. It holds the
 * FFMpegManager class lock for the whole run, so init, frame reads and uninit from two tasks
 * cannot interleave on the shared instance. The finally block uninitializes whether the run
 * succeeds, fails or returns early.
 */
package com.bytedance.ugc.medialib.tt.cover;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.core.thread.ThreadTask;
import com.bytedance.ugc.medialib.tt.MedialibResources;
import com.ss.android.medialib.FFMpegManager;

class FrameExtractTask extends ThreadTask {

    final CoverThumbnailLoader loader;

    FrameExtractTask(CoverThumbnailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        synchronized (FFMpegManager.class) {
            try {
                Logger.debug(CoverThumbnailLoader.TAG, "initVideoToGraph begin = " + loader.videoAttachment.getVideoPath() + " width=" + loader.thumbWidth);
                int[] init = FFMpegManager.getInstance().initVideoToGraph(loader.videoAttachment.getVideoPath(), loader.thumbWidth, loader.thumbWidth);

                Logger.debug(CoverThumbnailLoader.TAG , "initVideoToGraph result = " + init[0]);

                // A non-zero first element ends the run after a toast; finally still
                // uninitializes.
                if (init[0] != 0) {
                    DimensionUtils.showToast(loader.recyclerView.getContext(), MedialibResources.string.init_video_graph_failed);
                    return;
                }

                loader.duration = init[1];
                loader.realThumbWidth = init[4];
                loader.realThumbHeight = init[5];
                Logger.debug(CoverThumbnailLoader.TAG, "mDuration = " + loader.duration + ", mVideoWidth = " + init[2] + ", mVideoHeight = " + init[3] + ", mRealThumbWidth = " + init[4] + ", mRealThumbHeight = " + init[5]);

                // Trace: screenWidth 960 and thumbWidth 120 give count 8. A duration of 16000
                // gives deltaTime 2000, so the loop loads 0, 2000 … 12000 and the last call loads
                // 16000, 8 frames in all.
                int count = loader.screenWidth / loader.thumbWidth;

                // insert frames
                int deltaTime = Math.round(loader.duration * 1.0f / count);
                int current = 0;
                for (int i = 0; i < count - 1; i++) {
                    current = i * deltaTime;
                    loader.loadFrame(current);
                }

                loader.loadFrame((int) loader.duration);


                // Posted after every frame post, so on the UI queue it runs after them and its
                // size counts them.
                if (loader.listener != null) {
                    loader.activity.runOnUiThread(new CallbackNotifier(this));
                }
            } catch (Throwable e) {
                if (Logger.isDebug()) {
                    throw new IllegalStateException(e);
                }
            } finally {
                FFMpegManager.getInstance().uninitVideoToGraph();
            }
        }
    }
}
