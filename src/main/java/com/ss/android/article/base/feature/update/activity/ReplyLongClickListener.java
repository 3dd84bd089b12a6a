package com.ss.android.article.base.feature.update.activity;

import android.content.Context;
import android.view.View;

import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.update.model.Reply;
import com.ss.android.common.dialog.AlertDialogs;

/**
 * On a long press, shows a menu built by the owner's helper with two items in a fixed order;
 * ReplyMenuClickListener relies on that order to pick an action.
 */
class ReplyLongClickListener implements View.OnLongClickListener {

    final DetailController.ReplyHolder holder;
    final Reply reply;

    ReplyLongClickListener(DetailController.ReplyHolder holder, Reply reply) {
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialogs.DialogBuilder builder = holder.owner.helper.createDialog((Context) holder.context);
        builder.setTitle(R.string.action);
        String[] items = new String[] { holder.context.getString(R.string.copy),
                holder.context.getString(R.string.cancel) };
        builder.setItems(items, new ReplyMenuClickListener(this));
        builder.setCancelable(true);
        builder.show();
        // Returning false tells the view the long press was not consumed.
        return false;
    }

}
