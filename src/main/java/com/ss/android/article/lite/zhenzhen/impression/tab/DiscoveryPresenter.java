/*
 * Supplies the list presenter for a user's tab. It picks the request that pages the feed, builds a
 * DongtaiListAdapter over the shared impression helper, and reports "discovery" as the tab name in
 * refresh events. The base presenter drives paging and display.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import android.content.Context;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.impression.adapter.DongtaiListAdapter;
import com.ss.android.article.lite.zhenzhen.impression.adapter.ImpressionAdapter;
import com.ss.android.article.lite.zhenzhen.tracking.ZhenzhenImpressionHelper;

public class DiscoveryPresenter extends DongtaiListPresenter {
    /**
     * Zero means no user was given, and fetchList then switches to the friend impression request
     * that takes no user id.
     */
    long userId = 0;

    public DiscoveryPresenter(Context context, long userId) {
        super(context);

        this.userId = userId;
    }

    @Override
    Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> fetchList(long cursor, int count) {
        // A non-zero id pages the discovery list for that user. For 0 it falls back to the
        // two-argument friend impression request, passing cursor and count through unchanged.
        return this.userId != 0 ?
                ZhenZhenAPiService.getZhenzhenApi().getDiscoveryList(cursor, count, userId)
                : ZhenZhenAPiService.getZhenzhenApi().getFriendImpressionList(cursor, count);
    }

    @Override
    ImpressionAdapter createAdapter(Context context, ZhenzhenImpressionHelper dataSource) {
        return new DongtaiListAdapter(context, dataSource);
    }

    @Override
    String getTabName() {
        return "discovery";
    }
}
