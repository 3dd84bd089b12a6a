package com.ss.android.article.base.feature.feed.presenter;

import android.content.Context;
import android.os.Handler;

import com.ss.android.account.model.PlatformItem;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.model.BaseItem;

import java.util.List;

/**
 * Sends a feed row's article actions; a favourite may go with the platforms to share it to.
 */
public class FeedActionHelper extends ArticleActionHelper {

    public FeedActionHelper(Context context, Handler handler, Object extra) {
        super(context, handler, extra);
    }

    public void sendAction(int action, BaseItem item, long adId, List<PlatformItem> platforms) {
        sendActionWithPlatforms(action, item, adId, platforms);
    }
}
