/*
 * Receives DetailLoader events for a DetailController and applies them to its activity, detail
 * model and comment dialog. Loaded pages open a new UpdateDetailActivity. A submitted comment
 * starts a CommentTask and updates the detail's users or local count at once, broadcasts the new
 * counts, and refreshes the UI. Reply clicks first pass login and block checks, then open the
 * shared comment dialog in reply mode.
 */
package com.ss.android.article.base.feature.update.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.account.AccountBundles;
import com.ss.android.article.base.feature.update.model.Comment;
import com.ss.android.article.base.feature.update.model.Detail;
import com.ss.android.article.base.feature.update.model.Page;
import com.ss.android.article.base.feature.update.model.UserAvatar;
import com.ss.android.article.base.feature.update.task.CommentTask;
import com.ss.android.article.base.feature.update.task.DetailLoader;
import com.ss.android.article.base.feature.update.task.UpdateNotifier;
import com.ss.android.common.event.EventDispatcher;
import com.ss.android.newmedia.BaseAppData;

/**
 * Callback of the detail loader.
 */
class DetailCallback implements DetailLoader.Callback {

    final DetailController owner;

    DetailCallback(DetailController owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(long id, Page<Detail> page, boolean result) {
        // A failed load, or an owner whose view is no longer valid, produces no navigation.
        if (!result || !owner.isViewValid()) {
            return;// ignore if view is not valid.
        }
        if (id > 0 && page != null) {
            UpdateDetailActivity.startDetail(owner.activity, id, page,
                    owner.forceRefresh, false);
        }
    }

    @Override
    public void onCommentSubmit(Comment comment) {
        if (!owner.isViewValid() || comment == null || owner.detail == null
                || owner.activity == null)
            return;// ignore if view is not valid.

        // A banned comment only shows a toast and is never sent.
        if (comment.isBanned) {
            owner.showToast(R.drawable.topic_warning, R.string.has_been_block_post);
            return;
        }

        CommentTask task = new CommentTask(owner.activity, comment);
        task.start();

        // The detail is updated before the task reports back. A logged-in user is added with name,
        // avatar and verified flag, while a guest only raises localCount by 1.
        AccountManager2 accountManager = AccountManager2.getInstance();
        if (accountManager.isLogin()) {
            final UserAvatar usr = new UserAvatar(accountManager.getUserId());
            usr.userName = accountManager.getUserName();
            usr.avatarUrl = accountManager.getAvatarUrl();
            usr.verified = accountManager.isVerified();
            owner.detail.addUser(usr);
        } else {
            owner.detail.localCount += 1;
        }
        // The change event is sent only for a positive groupId, carrying the detail's totalCount
        // and the updated localCount.
        if(owner.groupId>0){
            EventDispatcher.dispatch(BaseAppData.COMMENT_EXTRA_INFO_CHANGED_TYPE,BaseAppData.COMMENT_EXTRA_INFO_CHANGED_TYPE,owner.groupId,owner.detail.totalCount,owner.detail.localCount,true);
        }

        if (owner.activity != null) {
            UpdateNotifier.getInstance(owner.activity).notifyItem(owner.detail);
        }
        owner.refreshUi();
    }

    @Override
    public void onProfileClick(UserAvatar avatar, String namePrefix) {
        if (!owner.isViewValid() || avatar == null)
            return;// ignore if view is not valid.

        // The event is logged only when namePrefix is non-empty; the profile opens either way,
        // with source "det".
        if (!TextUtils.isEmpty(namePrefix))
            owner.logEvent(namePrefix);
        owner.helper.openProfile(
                owner.activity,avatar.userId, 
                avatar.userName, avatar.avatarUrl, "det", true);

    }

    @Override
    public void onReplyClick(Comment comment) {
        if (!owner.isViewValid() || owner.accountManager == null || comment == null)
            return;// ignore if view is not valid.
        // Guests get a login prompt instead of the dialog, logged as logoff_reply when the comment
        // has a positive parentId and as logoff_comment otherwise.
        if (!owner.accountManager.isLogin()) {
            if (comment.parentId > 0) {
                owner.logEvent("logoff_reply");
            } else {
                owner.logEvent("logoff_comment");
            }
            Bundle args = AccountBundles.create("title_post", "post_comment");
            AccountManager2.getInstance().login(owner.activity,args);
            return;
        }
        if (owner.accountManager.isLogin() && owner.detail.relation.hasBlockRelation()) {
            int resId = 0;
            // Blocking takes precedence over being blocked when choosing the toast text.
            if (owner.detail.relation.isBlocking()) {
                resId = R.string.block_post_back;
            } else if (owner.detail.relation.isBlocked()) {
                resId = R.string.has_been_block;
            }
            DimensionUtils.showIconToast(owner.activity, R.drawable.topic_warning, resId);
            return;
        }
        if (comment.parentId > 0) {
            owner.logEvent("reply");
        } else {
            owner.logEvent("comment");
        }
        comment.quote = owner.getQuote(null);
        comment.setSaveCallback(owner.saveCallback);
        // false selects reply mode 2, so the cursor starts at 0 and the draft is stored in the
        // reply slot.
        owner.commentDialog.showWithComment(comment, false);

    }

}
