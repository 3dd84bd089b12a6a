package com.ss.android.article.base.feature.feed.presenter;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra values a feed query's status event carries: the network, where the result came from, its
 * error and how long the network and the parsing took.
 */
public class QueryStats {
    public static JSONObject buildEventExtra(Context context, ArticleQueryObj query) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("network", String.valueOf(NetworkUtils.getNetworkType(context)));
            if (query != null) {
                extra.put("from_local", query.fromLocal ? 1 : 0);
                extra.put("error_code", query.errorCode);
                extra.put("count", query.data != null ? query.data.size() : 0);
                extra.put("network_duration", query.networkDuration);
                extra.put("parse_duration", query.parseDuration);
            }
        } catch (JSONException ignored) {
            // a value that cannot be written is left out
        }
        return extra;
    }
}
