/*
 * Holds storage paths computed once from the external storage root, and converts configured
 * recording limits into milliseconds.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.os.Environment;

import com.ss.android.article.base.app.AppContext;

public class UgcMediaConfig {
    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Each directory constant ends with "/" so file names can be appended directly.
     */
    public static final String newsArticleDir = (externalStorageRoot + "/news_article/");
    public static final String resDir = (newsArticleDir + ".res/");
    public static final String ssVideoCacheDir = (newsArticleDir + ".ssvideo_cache/");
    public static final String ssVideoDir = (newsArticleDir + ".ssvideo/");

    // Returns the maximum recording duration in milliseconds.
    public static int getMediaMakerDuration(boolean isShortVideo) {
        // Settings values are multiplied by 1000, so a configured 15 becomes 15000.
        return isShortVideo ? AppContext.getInstance().getSettings().getUgcMediaMakerShortVideoDuration() * 1000 : AppContext.getInstance().getSettings().getUgcMediaMakerNewAnswerDuration() * 1000;
    }
}
