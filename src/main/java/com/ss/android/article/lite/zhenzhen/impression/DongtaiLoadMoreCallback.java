/*
 * Response handler for next-page loads of the discovery list. API and network failures hide the
 * footer at once and call the refresh layout with 1. A success appends any returned items and
 * notifies the adapter, then calls the layout with 500. It also hides the footer after half a
 * second through LoadMoreFooterHider.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.os.Handler;
import android.view.View;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class DongtaiLoadMoreCallback extends SingleResponseHandler<LoadMoreList<DongtaiBean>> {
    final DiscoveryFragment fragment;

    DongtaiLoadMoreCallback(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, com.bytedance.retrofit2.Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (fragment.isViewValid()) {
            // On failure the footer is hidden straight away, with no delay.
            fragment.mRefreshFooter.setVisibility(View.GONE);
            fragment.refreshLayout.e(1);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Throwable e, String errorMessage) {
        if (fragment.isViewValid()) {
            fragment.mRefreshFooter.setVisibility(View.GONE);
            fragment.refreshLayout.e(1);
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, com.bytedance.retrofit2.Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (fragment.isViewValid()) {
            // A null payload appends nothing, but the adapter is still notified and loading still
            // finishes.
            if (response.body().data != null) {
                // The paginator advances with this page before its items are appended to the
                // shared list.
                fragment.paginator.append(response.body().data);
                fragment.dongtaiList.addAll(response.body().data.items);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.refreshLayout.e(500);
            // The Handler is bound to the calling thread's looper, and the runnable checks view
            // validity again because the fragment may be gone 500ms later.
            new Handler().postDelayed(new LoadMoreFooterHider(this), 500);
        }
    }
}
