/*
 * Applies the reply of one school search to the school step. On success, the hint list and the
 * empty view swap visibility depending on whether any schools came back; on error, a message goes
 * into the empty view. Each handler first checks that the guide view is still valid. The keyword
 * is stored when the request is made, so the adapter is given the text that these results belong
 * to.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;


import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/** Fills the hint list with the schools found for the keyword; an empty result shows the empty view. */
class SchoolSearchCallback extends SingleResponseHandler<Items<SchoolBean>> {
    final InteractorSchool interactor;
    final String keyword;

    SchoolSearchCallback(InteractorSchool interactor, String keyword) {
        this.interactor = interactor;
        this.keyword = keyword;
    }

    private boolean valid() {
        return interactor.getMvpView() != null && interactor.getMvpView().isViewValid();
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<SchoolBean>>> call, Response<ZhenzhenResponse<Items<SchoolBean>>> resp) {
        if (valid()) {
            // The list is cleared before it is refilled, so a reply with no body, data or items
            // leaves it empty and shows the empty view.
            interactor.schoolList.clear();
            if (resp.body() != null && resp.body().data != null && resp.body().data.items != null) {
                interactor.schoolList.addAll(resp.body().data.items);
            }
            ((SchoolAdapter) interactor.adapter).setKeyword(keyword);
            interactor.adapter.notifyDataSetChanged();
            // Three schools show the list and hide the empty view; zero schools do the opposite.
            boolean empty = interactor.schoolList.isEmpty();
            interactor.mSearchHintListView.setVisibility(empty ? View.GONE : View.VISIBLE);
            interactor.mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<SchoolBean>>> call, Response<ZhenzhenResponse<Items<SchoolBean>>> resp) {
        if (valid()) {
            // An API error hides the hints and shows the server's errTips in the empty view.
            interactor.mSearchHintListView.setVisibility(View.GONE);
            interactor.mEmptyView.setVisibility(View.VISIBLE);
            interactor.mEmptyView.setText(resp.body().errTips);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<SchoolBean>>> call, Throwable error, String msg) {
        // The message is shown only when the call reports that it was not executed.
        if (valid() && !call.isExecuted()) {
            interactor.mSearchHintListView.setVisibility(View.GONE);
            interactor.mEmptyView.setVisibility(View.VISIBLE);
            interactor.mEmptyView.setText(msg);
        }
    }
}
