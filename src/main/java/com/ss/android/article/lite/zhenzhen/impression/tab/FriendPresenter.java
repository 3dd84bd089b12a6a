/*
 * List presenter for friend impressions. It pages the friend impression request with or without a
 * user id, shows the results in a DongtaiListAdapter, and reports "impression" as the tab name in
 * refresh events.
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

public class FriendPresenter extends DongtaiListPresenter {
    /**
     * 0 selects the request without a user id.
     */
    long userId = 0;

    public FriendPresenter(Context context, long userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> fetchList(long cursor, int count) {
        // Both branches call the same friend impression request; a non-zero id is added as a third
        // argument.
        return this.userId != 0 ?
                ZhenZhenAPiService.getZhenzhenApi().getFriendImpressionList(cursor, count, userId)
                : ZhenZhenAPiService.getZhenzhenApi().getFriendImpressionList(cursor, count);
    }

    @Override
    ImpressionAdapter createAdapter(Context context, ZhenzhenImpressionHelper dataSource) {
        return new DongtaiListAdapter(context, dataSource);
    }

    @Override
    String getTabName() {
        return "impression";
    }
}
