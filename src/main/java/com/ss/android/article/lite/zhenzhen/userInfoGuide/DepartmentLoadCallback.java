/*
 * Receives the department list response for InteractorDepartment. On success it replaces the
 * interactor's departments with the returned items, shows the list, hides the empty view and
 * refreshes the adapter. On an API or network error it hides the list and shows the error text in
 * the empty view. Every handler returns without effect once the MVP view is null or invalid, so a
 * late response leaves a torn-down screen alone.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class DepartmentLoadCallback extends SingleResponseHandler<Items<DepartmentBean>> {
    final InteractorDepartment interactor;

    @Override // com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler
    public void onSuccess(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Response<ZhenzhenResponse<Items<DepartmentBean>>> resp) {
        if (this.interactor.getMvpView() != null && this.interactor.getMvpView().isViewValid()) {
            // Clearing happens before the null checks, so a success with a missing body, data or
            // items leaves an empty list instead of stale results.
            this.interactor.departments.clear();
            if (!(resp.body() == null || resp.body().data == null || ((Items) resp.body().data).items == null)) {
                List items = ((Items) resp.body().data).items;
                this.interactor.departments.addAll(items);
            }
            // The list is made visible even when no items arrived.
            this.interactor.mSearchHintListView.setVisibility(View.VISIBLE);
            this.interactor.mEmptyView.setVisibility(View.GONE);
            // Asks the adapter to redraw its rows after the list was changed in place.
            this.interactor.adapter.notifyDataSetChanged();
        }
    }

    @Override // com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler
    public void onApiError(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Response<ZhenzhenResponse<Items<DepartmentBean>>> resp) {
        if (this.interactor.getMvpView() != null && this.interactor.getMvpView().isViewValid()) {
            this.interactor.mSearchHintListView.setVisibility(View.GONE);
            this.interactor.mEmptyView.setVisibility(View.VISIBLE);
            // The server-supplied errTips from the response body is the text shown.
            this.interactor.mEmptyView.setText(resp.body().errTips);
        }
    }

    @Override // com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler
    public void onNetworkError(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Throwable error, String msg) {
        if (this.interactor.getMvpView() != null && this.interactor.getMvpView().isViewValid()) {
            this.interactor.mSearchHintListView.setVisibility(View.GONE);
            this.interactor.mEmptyView.setVisibility(View.VISIBLE);
            // The message handed to the network error handler is shown unchanged.
            this.interactor.mEmptyView.setText(msg);
        }
    }

    DepartmentLoadCallback(InteractorDepartment interactorDepartment) {
        this.interactor = interactorDepartment;
    }
}
