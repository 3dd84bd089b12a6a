/*
 * Handles the response to a refresh request. On success it resets paging from this first page and
 * replaces the contents of dongtaiList with the display-ready items. On an API or network error it
 * reports status 3 to the view. It does nothing once the view is detached.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class RefreshCallback extends SingleResponseHandler<LoadMoreList<DongtaiBean>> {
    final DongtaiListPresenter listPresenter;

    RefreshCallback(DongtaiListPresenter listPresenter) {
        this.listPresenter = listPresenter;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (listPresenter.getMvpView() != null) {
            listPresenter.getMvpView().onRefreshComplete(3);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Throwable t, String errorMsg) {
        if (listPresenter.getMvpView() != null) {
            listPresenter.getMvpView().onRefreshComplete(3);
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (listPresenter.getMvpView() != null) {
            // Status 1 is reported before the body is checked, so a success with null data reports
            // 1 and then 3.
            listPresenter.getMvpView().onRefreshComplete(1);

            if (response.body().data == null) {
                listPresenter.getMvpView().onRefreshComplete(3);
                return;
            }
            // The list is cleared and refilled rather than reassigned because the adapter holds
            // this same list object.
            listPresenter.pagedList.reset(response.body().data);
            listPresenter.dongtaiList.clear();
            // prepareDisplayList may swap an empty page for a placeholder list. It also updates
            // the view's has-data flag and the header.
            listPresenter.dongtaiList.addAll(listPresenter.prepareDisplayList(response.body().data.items));

            listPresenter.wrapperAdapter.notifyDataSetChanged();
        }
    }
}
