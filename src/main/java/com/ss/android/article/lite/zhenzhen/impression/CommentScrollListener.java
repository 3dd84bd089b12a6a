/*
 * Scroll listener that asks for more comments when scrolling comes to rest within two rows of the
 * list's end; per-frame scroll callbacks are ignored.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.widget.AbsListView;

class CommentScrollListener implements AbsListView.OnScrollListener {

    final ZZCommentView commentView;

    CommentScrollListener(ZZCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checking only on the idle state means one check per scroll gesture rather than one per
        // frame of a fling.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && commentView.mList.getLastVisiblePosition() >=
                commentView.mList.getCount() - 2) {
            commentView.getMoreData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
