/*
 * Response handler for the first page of the discovery dongtai list. An API or network error puts
 * the status layout into an error state with an icon and retry button, hides the header and calls
 * the refresh layout with 1. A success ends the refresh the same way. It then either resets the
 * paginator and replaces the list contents, or shows an error when the payload has no data.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.im.R;

class DongtaiListCallback extends SingleResponseHandler<LoadMoreList<DongtaiBean>> {
    final DiscoveryFragment fragment;

    DongtaiListCallback(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, com.bytedance.retrofit2.Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (fragment.isViewValid()) {
            // Uses the server's error tip as the title, so an API error response must carry a
            // body.
            fragment.mStatusLayout.setErrorTitle(response.body().errTips);
            fragment.mStatusLayout.setErrorViewIcon(R.drawable.error_server_gray);
            fragment.mStatusLayout.setErrorButton(com.ss.android.quanquan.R.string.jj);
            fragment.mStatusLayout.setStatus(Status.ERROR);
            fragment.mRefreshHeader.setVisibility(View.GONE);
            // Each branch of this handler ends the header refresh with this same call.
            fragment.refreshLayout.d(1);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Throwable e, String errorMessage) {
        if (fragment.isViewValid()) {
            // Network failures show the handler's error message instead of a server tip.
            fragment.mStatusLayout.setErrorTitle(errorMessage);
            fragment.mStatusLayout.setErrorViewIcon(R.drawable.error_server_gray);
            fragment.mStatusLayout.setErrorButton(com.ss.android.quanquan.R.string.jj);
            fragment.mStatusLayout.setStatus(Status.ERROR);
            fragment.mRefreshHeader.setVisibility(View.GONE);
            fragment.refreshLayout.d(1);
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, com.bytedance.retrofit2.Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (fragment.isViewValid()) {
            // Status is set to NORMAL and the header dismissed before the data check, so a null
            // payload then overrides this with ERROR below.
            fragment.mStatusLayout.setStatus(Status.NORMAL);
            fragment.mRefreshHeader.setVisibility(View.GONE);
            fragment.refreshLayout.d(1);
            if (response.body().data == null) {
                // The (E) suffix sets the empty-payload case apart from the API and network error
                // titles.
                fragment.mStatusLayout.setErrorTitle(fragment.getResources().getString(com.ss.android.quanquan.R.string.jq) + "(E)");
                fragment.mStatusLayout.setErrorViewIcon(R.drawable.error_server_gray);
                fragment.mStatusLayout.setErrorButton(com.ss.android.quanquan.R.string.jj);
                fragment.mStatusLayout.setStatus(Status.ERROR);
            } else {
                // The paginator is reset from the new page before the list is swapped, so paging
                // state matches this first page.
                fragment.paginator.reset(response.body().data);
                // Clearing first makes a refresh replace the shown items instead of extending
                // them.
                fragment.dongtaiList.clear();
                fragment.dongtaiList.addAll(response.body().data.items);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
