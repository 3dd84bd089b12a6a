/*
 * Handles the response to a load-more request for comments: on success it appends the returned
 * page to the post's comment list held by the comment view and refreshes the adapter. API and
 * network errors are ignored, leaving the view's paging state as it was.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZZComments;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class CommentLoadCallback extends SingleResponseHandler<LoadMoreList<ZZComments.CommentsBean>> {
    final ZZCommentView commentView;

    CommentLoadCallback(ZZCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList<ZZComments.CommentsBean>>> call,
                           Response<ZhenzhenResponse<LoadMoreList<ZZComments.CommentsBean>>> response) {

    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList<ZZComments.CommentsBean>>> call,
                               Throwable throwable, String s) {

    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<ZZComments.CommentsBean>>> call,
                          Response<ZhenzhenResponse<LoadMoreList<ZZComments.CommentsBean>>> response) {
        // The whole update is gated on mTvMoreComment being set; when it is null the response is
        // dropped.
        if (commentView.mTvMoreComment != null) {
            // has_more from the response is stored in page.
            commentView.page = response.body().data.has_more;
            List<ZZComments.CommentsBean> list = response.body().data.items;
            // minCursor moves only when items arrived, so an empty page leaves the earlier cursor
            // in place.
            if (list.size() > 0) {
                commentView.minCursor = response.body().data.min_cursor;
            }
            // Items go onto the post's own comments list, the list the adapter is then told to
            // redraw.
            commentView.dongtaiBean.comment_data.comments.addAll(list);
            commentView.adapter.notifyDataSetChanged();
        }
    }
}
