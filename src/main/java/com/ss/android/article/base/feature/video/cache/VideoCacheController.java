package com.ss.android.article.base.feature.video.cache;

import com.ss.android.article.base.feature.model.Article;
import com.ss.ttvideoengine.model.VideoInfoContainer;

import java.util.HashSet;
import java.util.Set;

/**
 * Play info that came with the articles, and which videos failed to play, so a failed video is
 * not auto-played again in this process.
 */
public class VideoCacheController {
    private static VideoCacheController sInstance;

    private final Set<String> mFailedIds = new HashSet<>();

    public static synchronized VideoCacheController getInstance() {
        if (sInstance == null) {
            sInstance = new VideoCacheController();
        }
        return sInstance;
    }

    /** Debug switch that lets every video auto-play; off in this build. */
    public static boolean isDebugOpen() {
        return false;
    }

    /**
     * The app's articles bring no play info with them (the engine fetches it by video id), so
     * there is nothing to parse and no container is cached.
     */
    public void parseUrlFromArticleIfNeed(Article article) {
    }

    public VideoInfoContainer getDataContainer(String videoId) {
        return null;
    }

    public synchronized void setPlayFailFlag(String videoId) {
        if (videoId != null) {
            mFailedIds.add(videoId);
        }
    }

    public synchronized boolean hasFailed(String videoId) {
        return videoId != null && mFailedIds.contains(videoId);
    }
}
