/*
 * Checks and unpacks sticker resources; fastSynthesis renders a source video with a sticker
 * directory to a destination path and returns an int.
 */
package com.ss.android.article.common.module;

import android.content.Context;

public interface IVideoPublisherDepend {

    boolean isStickerResAvailable();

    void unzipStickerResources(Context context);

    int fastSynthesis(String sourceVideoPath, String dstVideoPath, String stickerDir,
                      int renderTime, int renderWidth);
}
