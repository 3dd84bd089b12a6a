/*
 * Handles the first-page response for the profile's DongtaiBean list. On success, while the
 * fragment's view is valid, it resets the paginator with the page, replaces the contents of
 * dongtaiList with its items and tells the adapter to redraw.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class RefreshDynamicCallback extends SingleResponseHandler<LoadMoreList<DongtaiBean>> {
    final ZZUserProfileActivityFragment fragment;

    RefreshDynamicCallback(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (this.fragment.isViewValid()) {
            // Data must be non-null here. Unlike the load-more path, there is no null check before
            // it is read.
            this.fragment.paginator.reset((LoadMoreList) response.body().data);
            // Clearing before addAll keeps a refresh from stacking the new page onto items already
            // shown.
            this.fragment.dongtaiList.clear();
            this.fragment.dongtaiList.addAll(((LoadMoreList) response.body().data).items);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        // Both error handlers leave the current list and UI as they are.
        if (!this.fragment.isViewValid()) {
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Throwable t, String errMsg) {
        if (!this.fragment.isViewValid()) {
        }
    }
}
