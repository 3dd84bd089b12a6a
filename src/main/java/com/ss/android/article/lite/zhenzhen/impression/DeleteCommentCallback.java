/*
 * Response handler for the comment delete request sent from the comment menu. Success, API error
 * and network error are all ignored, since the comment was already removed from the list before
 * the request went out.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.CommendIdBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class DeleteCommentCallback extends SingleResponseHandler<CommendIdBean> {
    final CommentMenuListener menuListener;

    DeleteCommentCallback(CommentMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<CommendIdBean>> call, Response<ZhenzhenResponse<CommendIdBean>> response) {

    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<CommendIdBean>> call, Throwable throwable, String s) {

    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<CommendIdBean>> call, Response<ZhenzhenResponse<CommendIdBean>> response) {

    }
}
