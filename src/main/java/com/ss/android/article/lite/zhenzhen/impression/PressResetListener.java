/*
 * When the long-press popup menu is dismissed, clears the pressed state of the comment text view
 * so its highlight does not stay on.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.ss.android.article.lite.zhenzhen.friends.CustomPopupMenu;

class PressResetListener implements CustomPopupMenu.DismissCallback {
    final CommentLongClickListener holder;

    PressResetListener(CommentLongClickListener commentLongClickListener) {
        this.holder = commentLongClickListener;
    }

    @Override
    public void onDismiss() {
        this.holder.holder.mTvComment.setPressed(false);
    }
}
