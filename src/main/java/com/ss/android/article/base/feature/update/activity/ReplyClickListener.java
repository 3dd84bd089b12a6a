package com.ss.android.article.base.feature.update.activity;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.update.model.Comment;

/**
 * Opens the shared comment dialog for a new top-level comment. It first stops a logged-in user who
 * has a block relation with the detail, showing a toast instead.
 */
class ReplyClickListener implements View.OnClickListener {

    final DetailController owner;

    ReplyClickListener(DetailController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isViewValid())
            return;
        // Each link in the chain is null-checked before the relation is read. Guests skip this
        // check; their login is requested later by the dialog's submit click.
        if (owner.accountManager != null && owner.accountManager.isLogin() && owner.detail != null
                && owner.detail.relation != null && owner.detail.relation.hasBlockRelation()) {
            int resId = 0;
            if (owner.detail.relation.isBlocking()) {
                resId = R.string.block_post_back;
            } else if (owner.detail.relation.isBlocked()) {
                resId = R.string.has_been_block;
            }
            DimensionUtils.showIconToast(owner.activity, R.drawable.topic_warning, resId);
            return;
        }
        Comment comment = owner.getComment();
        owner.logEvent("comment_box");
        if (owner.commentDialog != null) {
            // true selects mode 1, so the cursor goes to the end of any restored draft and the
            // text goes in the comment draft slot.
            owner.commentDialog.showWithComment(comment, true);
        }
    }
}
