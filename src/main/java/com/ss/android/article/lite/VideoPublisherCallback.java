/*
 * Implements UploadHelper for the video upload module and is registered with ServiceRouter in
 * initModules. Chunk uploads go through whatever IVideoPublisherDepend DependLocator provides, and
 * whole-video uploads go straight to VideoUploadUtils.
 */
package com.ss.android.article.lite;

import android.content.Context;

import com.ss.android.article.common.module.IVideoPublisherDepend;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.util.VideoUploadUtils;
import com.ss.android.videoupload.UploadHelper;

class VideoPublisherCallback implements UploadHelper {
    final ArticleApplication app;

    VideoPublisherCallback(ArticleApplication application) {
        app = application;
    }

    @Override
    public int uploadChunk(String dataPath, String uploadUrl, String nowChunk,
                           int nowChunkSize, int totalChunkNum) {
        // The availability check and a non-null result are both needed; if either one fails, the
        // method returns -1 without calling fastSynthesis.
        IVideoPublisherDepend videoPublisherDepend = DependLocator.getOrLoad(IVideoPublisherDepend.class);
        if (DependLocator.isAvailable(IVideoPublisherDepend.class)
                && videoPublisherDepend != null) {
            return videoPublisherDepend.fastSynthesis(dataPath, uploadUrl, nowChunk, nowChunkSize, totalChunkNum);
        }
        return -1;
    }

    @Override
    public void uploadVideo(Context context, String filePath, long albumId, int width, int height, long duration) {
        // Passes every argument unchanged to VideoUploadUtils, with no availability check.
        VideoUploadUtils.uploadVideo(context, filePath, albumId, width, height, duration);
    }
}
