package com.ss.android.article.base.feature.feed.presenter;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the server in the background that the reader acted on an ad cell of the feed (for example
 * "dislike"); a lost request is not sent again.
 */
public class DislikeTask extends Thread {
    static final String AD_ACTION_URL = AccountManager2.API_HOST + "/2/data/ad_action/";
    private final long adId;
    private final String action;

    public DislikeTask(Context context, long adId, String action) {
        super("DislikeTask");
        this.adId = adId;
        this.action = action;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("ad_id", String.valueOf(adId));
        params.put("action", action);
        try {
            NetworkUtils.executePost(-1, AD_ACTION_URL, params);
        } catch (Exception ignored) {
            // a lost action is not retried
        }
    }
}
