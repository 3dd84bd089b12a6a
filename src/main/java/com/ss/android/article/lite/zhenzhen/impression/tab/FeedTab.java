/*
 * The feed tab builds a FriendPresenter with user id 0, so its list uses the friend impression
 * request without a user, and it reports "feed" as its tab name.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import android.content.Context;

public class FeedTab extends ImpressionTab {
    public FeedTab(Context context) {
        super(context, 0);
    }

    @Override
    DongtaiListPresenter createListPresenter(Context context, long userId) {
        return new FriendPresenter(context, userId);
    }

    @Override
    String getTabName() {
        return "feed";
    }
}
