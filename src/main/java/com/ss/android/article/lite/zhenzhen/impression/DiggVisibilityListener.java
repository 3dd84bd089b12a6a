package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class DiggVisibilityListener implements CommentDiggView.Callback {
    final CommentDiggView diggView;

    DiggVisibilityListener(CommentDiggView commentDiggView) {
        this.diggView = commentDiggView;
    }

    /**
     * Shown when there is at least one like or one comment, otherwise gone.
     */
    @Override
    public void onUpdate() {
        // Both lists must be non-null.
        if (this.diggView.dongtaiBean.digg_data.all.size() > 0 || this.diggView.dongtaiBean.comment_data.comments.size() > 0) {
            this.diggView.setVisibility(View.VISIBLE);
        } else {
            this.diggView.setVisibility(View.GONE);
        }
    }
}
