/*
 * Handles the response to a load-more request for a DongtaiListPresenter and writes straight into
 * its package-visible pagedList, dongtaiList and wrapperAdapter. Every outcome ends the view's
 * load-more state, with 1L on failure and 500L on success. Nothing happens once the view is
 * detached.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class LoadMoreCallback extends SingleResponseHandler<LoadMoreList<DongtaiBean>> {
    final DongtaiListPresenter listPresenter;

    LoadMoreCallback(DongtaiListPresenter listPresenter) {
        this.listPresenter = listPresenter;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (listPresenter.getMvpView() != null) {
            listPresenter.getMvpView().onLoadMoreComplete(1L);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Throwable t, String errorMsg) {
        if (listPresenter.getMvpView() != null) {
            listPresenter.getMvpView().onLoadMoreComplete(1L);
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (listPresenter.getMvpView() != null) {
            // If the body has no data the list is left unchanged, but the adapter is still
            // notified and loading still ends. The page is appended as is, without
            // prepareDisplayList, so placeholders are only added on refresh.
            if (response.body().data != null) {
                listPresenter.pagedList.append(response.body().data);
                listPresenter.dongtaiList.addAll(response.body().data.items);
            }

            listPresenter.wrapperAdapter.notifyDataSetChanged();
            listPresenter.getMvpView().onLoadMoreComplete(500L);
        }
    }
}
