/*
 * Handles the result of a head-count request for ImpressionFragment. Every outcome schedules the
 * fragment's delayed load-more, and a success also stores the HeadCount on the fragment and fills
 * the header's trend banner. Each handler first checks isViewValid, so nothing touches a torn-down
 * view. The banner's click goes to TrendClickListener, which reads the stored headCount back
 * through this callback's fragment field.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.HeadCount;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class HeadCountCallback extends SingleResponseHandler<HeadCount> {
    final ImpressionFragment fragment;

    HeadCountCallback(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<HeadCount>> call, Response<ZhenzhenResponse<HeadCount>> response) {
        if (!fragment.isViewValid()) {
            return;
        }

        // On failure the load-more still runs, after only 1 ms, where a success waits 500 ms.
        fragment.onLoadMoreDelay(1L);
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<HeadCount>> call, Throwable t, String msg) {
        if (!fragment.isViewValid()) {
            return;
        }

        fragment.onLoadMoreDelay(1L);
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<HeadCount>> call, Response<ZhenzhenResponse<HeadCount>> response) {
        if (!fragment.isViewValid()) {
            return;
        }

        fragment.onLoadMoreDelay(500L);

        // Stored before the header and null checks, so TrendClickListener sees this value even
        // when the banner is not refreshed.
        fragment.headCount = response.body().data;
        if (fragment.headerView == null || fragment.headCount == null) {
            return;
        }

        ImpressionFragment.HeaderViewHolder holder = new ImpressionFragment.HeaderViewHolder(fragment.headerView);
        // A null or empty trend_title hides the whole trend frame; trend_content is not checked.
        if (TextUtils.isEmpty(fragment.headCount.trend_title)) {
            holder.mFrTrend2.setVisibility(View.GONE);
        } else {
            holder.mFrTrend2.setVisibility(View.VISIBLE);
            holder.mTvTrendTitle.setText(fragment.headCount.trend_title);
            holder.mTvTrendContent.setText(fragment.headCount.trend_content);
            holder.mFrTrend2.setOnClickListener(new TrendClickListener(this));
        }
    }
}
