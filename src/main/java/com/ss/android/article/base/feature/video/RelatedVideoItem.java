package com.ss.android.article.base.feature.video;

/**
 * A related video offered when a feed video ends; the player's item view carries it as its tag.
 */
public class RelatedVideoItem {
    public String mOpenUrl;
}
