package com.ss.android.article.base.feature.update.activity;

import android.view.View;

import com.ss.android.article.base.feature.update.model.Reply;

/**
 * Opens the profile of the reply's author with source "detcom" when the name is tapped.
 */
class ReplierNameClickListener implements View.OnClickListener {

    final DetailController.ReplyHolder holder;
    final Reply reply;

    ReplierNameClickListener(DetailController.ReplyHolder holder, Reply reply) {
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // The tap is logged before the null check, so it is counted even when nothing opens.
        holder.owner.logEvent("click_replier_name");
        if (reply == null || reply.user == null)
            return;
        holder.owner.helper.openProfile(
                holder.context,
                reply.user.userId, reply.user.userName, reply.user.avatarUrl,
                "detcom", true);
    }

}
