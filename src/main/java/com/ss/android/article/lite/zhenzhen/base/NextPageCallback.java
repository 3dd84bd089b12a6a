/*
 * Handles responses to loadNextPage. Unlike the first-page callback, it appends the page to the
 * owner's items instead of replacing them.
 */
package com.ss.android.article.lite.zhenzhen.base;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class NextPageCallback extends SingleResponseHandler<LoadMoreList> {

    final LoadMoreListActivity owner;

    NextPageCallback(LoadMoreListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList>> call,
               Response<ZhenzhenResponse<LoadMoreList>> response) {
        owner.dismissLoadingDialog();
        // errTips was already filled in by ResponseHandler if the server sent none.
        owner.notifyError(response.body().errTips);
    }

    @Override
    public void onNetworkError(
            Call<ZhenzhenResponse<LoadMoreList>> call,
                   Throwable throwable,
                   String error) {
        owner.dismissLoadingDialog();
        owner.notifyError(error);
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList>> call,
              Response<ZhenzhenResponse<LoadMoreList>> response) {
        if (owner.isViewValid()) {
            owner.dismissLoadingDialog();
            if (owner.callback != null) {
                owner.callback.onLoaded(response);
            }

            // A has_more of 0 stops the scroll listener from requesting further pages.
            owner.hasMore = response.body().data.has_more;

            List items = response.body().data.items;
            // Empty pages leave the cursor where it was, so a later request repeats the same
            // cursor.
            if (items.size() > 0) {
                owner.cursor = response.body().data.min_cursor;
            }
            // Appending to the shared list and notifying the adapter shows the new rows below the
            // existing ones.
            owner.items.addAll(items);
            owner.adapter.notifyDataSetChanged();
        }
    }
}
