/*
 * Long-click handler for an update's content text. It opens a cancelable dialog whose single item
 * copies that content.
 */
package com.ss.android.article.base.feature.update.task;

import android.content.Context;
import android.view.View;

import com.ss.android.article.base.res.StringIds;
import com.ss.android.common.dialog.AlertDialogs;

class CopyTextLongClickListener implements View.OnLongClickListener {
    final UpdateItemViewHolder holder;
    CopyTextLongClickListener(UpdateItemViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public boolean onLongClick(View v) {
        if (holder.item != null) {
            final CharSequence text = holder.item.content;
            AlertDialogs.DialogBuilder builder = holder.app.createDialogBuilder((Context) holder.activity);
            builder.setTitle(StringIds.copy_dialog_title);
            builder.setItems(new String[]{holder.activity.getString(StringIds.copy_text)}, 
                    new CopyTextClickListener(this, text));
            builder.setCancelable(true);
            builder.show();
            return false;
        }
        return true;
    }
}
