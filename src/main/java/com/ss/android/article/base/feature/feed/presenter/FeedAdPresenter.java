package com.ss.android.article.base.feature.feed.presenter;

import android.content.Context;

/**
 * Ads shown in the pull-to-refresh header of a feed category. Ads are not served in this build,
 * so no category has one.
 */
public class FeedAdPresenter {

    /** The header ad of a category. */
    public static class AdHeaderData {
        public long id;
    }

    private static FeedAdPresenter sInstance;

    public static synchronized FeedAdPresenter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FeedAdPresenter();
        }
        return sInstance;
    }

    public AdHeaderData getAdData(String category) {
        return null;
    }
}
