/*
 * Handles the response for the next page of the profile's DongtaiBean items. On success it appends
 * the page to the fragment's paginator and to the dongtaiList that the adapter shows, redraws the
 * list, ends the refresh layout's load-more and hides the footer after a delay. On an API or
 * network error it hides the footer at once. Each handler does nothing once the fragment's view is
 * invalid.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Handler;
import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class LoadMoreDynamicCallback extends SingleResponseHandler<LoadMoreList<DongtaiBean>> {
    final ZZUserProfileActivityFragment fragment;

    LoadMoreDynamicCallback(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (this.fragment.isViewValid()) {
            // Null data skips the append, but the adapter refresh and load-more end still run.
            if (response.body().data != null) {
                this.fragment.paginator.append((LoadMoreList) response.body().data);
                this.fragment.dongtaiList.addAll(((LoadMoreList) response.body().data).items);
            }
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.refreshLayout.e(500);
            // The footer is hidden 500 ms later through HideFooterRunnable, matching the value
            // passed to e, rather than at once as on the error paths.
            new Handler().postDelayed(new HideFooterRunnable(this), 500);
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (this.fragment.isViewValid()) {
            this.fragment.mRefreshFooter.setVisibility(View.GONE);
            this.fragment.refreshLayout.e(1);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Throwable t, String errMsg) {
        if (this.fragment.isViewValid()) {
            this.fragment.mRefreshFooter.setVisibility(View.GONE);
            this.fragment.refreshLayout.e(1);
        }
    }
}
