package com.ss.android.article.base.feature.feed.data;

import org.json.JSONObject;

/**
 * A dislike choice of a feed cell: what the reader did in the dislike menu (0 shown, 1 confirmed,
 * 2 a reason picked, ...) and the reason's data ("id", "name").
 */
public class FeedFilter {
    public int action;
    public JSONObject data;

    public FeedFilter(int action, JSONObject data) {
        this.action = action;
        this.data = data;
    }
}
