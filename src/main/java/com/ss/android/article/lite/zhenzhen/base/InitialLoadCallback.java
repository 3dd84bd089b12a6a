/*
 * Receives the response to LoadMoreListActivity's first-page request and writes the results
 * straight into that activity's package-private fields.
 */
package com.ss.android.article.lite.zhenzhen.base;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/**
 * Handles the first page. It replaces the list contents and updates hasMore, and a non-empty page
 * sets the cursor the next page starts from.
 */
class InitialLoadCallback extends SingleResponseHandler<LoadMoreList> {

    final LoadMoreListActivity owner;

    InitialLoadCallback(LoadMoreListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList>> call,
               Response<ZhenzhenResponse<LoadMoreList>> response) {
        owner.dismissLoadingDialog();
        // errTips is non-empty here because ResponseHandler fills in the server_error text before
        // calling onApiError.
        owner.notifyError(response.body().errTips);
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList>> call,
                   Throwable throwable, String error) {
        owner.dismissLoadingDialog();
        owner.notifyError(error);
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList>> call,
              Response<ZhenzhenResponse<LoadMoreList>> response) {
        // When the view is no longer valid, the whole update, including dismissing the dialog, is
        // skipped.
        if (owner.isViewValid()) {
            owner.dismissLoadingDialog();
            if (owner.callback != null) {
                owner.callback.onLoaded(response);
            }

            owner.hasMore = response.body().data.has_more;
            // An empty page keeps the old cursor, so an empty first page leaves it at 0.
            if (response.body().data.items.size() > 0) {
                owner.cursor = response.body().data.min_cursor;
            }
            // owner.items is the same list the adapter was given in onCreate, so clearing and
            // refilling it and then notifying redraws the list.
            owner.items.clear();
            owner.items.addAll(response.body().data.items);
            owner.adapter.notifyDataSetChanged();
        }
    }
}
