package com.ss.android.article.base.feature.update.activity;

import android.content.DialogInterface;

import com.bytedance.common.utility.android.ClipboardHelper;

/**
 * Acts on a choice from the ReplyLongClickListener menu. Index 0 copies the reply content to the
 * clipboard with an empty label, and index 1 passes the reply to the holder's handleReplyAction.
 */
class ReplyMenuClickListener implements DialogInterface.OnClickListener {

    final ReplyLongClickListener listener;

    ReplyMenuClickListener(ReplyLongClickListener l) {
        listener = l;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (listener.reply != null) {
                    ClipboardHelper.copy(listener.holder.context, "", listener.reply.content);
                }
                break;
            case 1:
                listener.holder.handleReplyAction(listener.reply);
                break;
            default:
                break;
        }
    }

}
