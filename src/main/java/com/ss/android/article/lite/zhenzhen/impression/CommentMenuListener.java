/*
 * Handles taps in a comment's long-press menu: position 0 copies the comment text to the clipboard
 * and shows a toast, position 1 removes the comment. Removal updates the adapter's list locally,
 * calls the host context's onAction once the list is empty, then sends the delete request handled
 * by DeleteCommentCallback.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ss.android.article.lite.zhenzhen.data.ZZComments;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.friends.CustomPopupMenu;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;

import org.json.JSONObject;

class CommentMenuListener implements CustomPopupMenu.ItemClickCallback {

    final CommentLongClickListener longClickListener;

    CommentMenuListener(CommentLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private void removeComment(ZZComments.CommentsBean bean) {
        longClickListener.adapter.items.remove(bean);
        // When the last comment goes and the context is a ContextWrapperBase such as
        // CommentDismissContext, onAction lets it hide the comment view.
        if (longClickListener.adapter.items.size() == 0 && longClickListener.adapter.context instanceof ContextWrapperBase) {
            ((ContextWrapperBase) longClickListener.adapter.context).onAction();
        }
        longClickListener.adapter.notifyDataSetChanged();
        // The server delete is issued after the local removal, so the row disappears whatever the
        // request's outcome.
        ZhenZhenAPiService.getZhenzhenApi().deleteComment(bean.comment_id, bean.user_id)
                .enqueue(new DeleteCommentCallback(this));
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            // Any exception while copying is caught and printed, and the toast is then skipped.
            try {
                EventTracker.onEvent("copy_comment", (JSONObject) null);
                ClipboardManager cmb = (ClipboardManager) longClickListener.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("zz", longClickListener.bean.text);
                cmb.setPrimaryClip(clip);
                ToastUtils.showToastText(longClickListener.adapter.context, "已复制");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position == 1) {
            EventTracker.onEvent("delete_comment", (JSONObject) null);
            removeComment(longClickListener.bean);
        }
    }
}
