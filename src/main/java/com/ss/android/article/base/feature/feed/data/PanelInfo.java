package com.ss.android.article.base.feature.feed.data;

/**
 * A panel cell of the feed (a block of content the server fills), its refresh time and dislike state.
 */
public class PanelInfo {
    public long id;
    public boolean disliked;
    public long refreshTime;
    public String url;

    public boolean isValid() {
        return id > 0L;
    }
}
