/*
 * Watches a comment list on each countdown tick and asks the owning comment view to fetch more
 * comments once the list is near its end; finishing does nothing.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.os.CountDownTimer;
import android.view.View;

class AutoLoadTimer extends CountDownTimer {

    final ZZCommentView commentView;

    AutoLoadTimer(ZZCommentView commentView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.commentView = commentView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Near the end means within two rows: with 20 rows, getCount() - 2 is 18, so a last
        // visible position of 18 or 19 passes.
        if (commentView.mList != null && commentView.mList.getLastVisiblePosition() >= commentView.mList.getCount() - 2) {
            int[] location = new int[2];
            View child = commentView.mList.getChildAt(commentView.mList.getChildCount() - 1);
            if (child != null) {
                child.getLocationOnScreen(location);
                // The last child's on-screen y must be non-zero and below 4000 before a load is
                // requested.
                if (location[1] != 0 && location[1] < 4000) {
                    commentView.getMoreData();
                }
            }
        }
    }

    @Override
    public void onFinish() {

    }
}
