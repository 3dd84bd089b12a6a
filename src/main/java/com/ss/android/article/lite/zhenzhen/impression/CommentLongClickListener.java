/*
 * Long-press handler for a comment row that opens a popup menu with a copy entry, plus a delete
 * entry when the comment's author is the signed-in user. The items are stored on the adapter's
 * friendList, an Activity is found among the adapter's context wrappers to host the popup, item
 * taps go to CommentMenuListener and dismissal goes to PressResetListener.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.AccountManager;
import com.ss.android.article.lite.zhenzhen.data.ZZComments;
import com.ss.android.article.lite.zhenzhen.friends.CustomPopupMenu;
import com.ss.android.article.lite.zhenzhen.friends.TextStyle;
import com.ss.android.quanquan.R;

import java.util.ArrayList;

class CommentLongClickListener implements View.OnLongClickListener {
    final CommentAdapter adapter;
    final CommentAdapter.ViewHolder holder;
    final ZZComments.CommentsBean bean;

    CommentLongClickListener(CommentAdapter adapter, CommentAdapter.ViewHolder holder, ZZComments.CommentsBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    private void showMenu() {
        // The comment text stays pressed while the menu is open.
        holder.mTvComment.setPressed(true);
        adapter.friendList = new ArrayList();
        adapter.friendList.add(new TextStyle(0, "复制"));
        // Delete is appended second, so it sits at position 1, the index CommentMenuListener
        // handles as delete.
        if (bean.user_info.uid == AccountManager.getInstance().getUserId()) {
            adapter.friendList.add(new TextStyle(0, "删除"));
        }
        // The adapter context must be a ContextWrapper; the Activity is looked for at most two
        // base-context levels down, and a non-wrapper first base context makes the cast below
        // throw.
        ContextWrapper wrapper = (ContextWrapper) adapter.context;
        Activity ac = null;
        Context baseContext = wrapper.getBaseContext();
        if (baseContext instanceof Activity) {
            ac = (Activity) baseContext;
        } else {
            Context iContext = ((ContextWrapper) baseContext).getBaseContext();
            if (iContext instanceof Activity) {
                ac = (Activity) iContext;
            }
        }
        // When no Activity is found, no menu is shown.
        if (ac != null) {
            CustomPopupMenu menu = new CustomPopupMenu(ac, 2);
            menu.addItems(adapter.friendList);
            menu.setAnimationStyle(R.style.fa);
            menu.setSingleItemBackground(R.drawable.nw);
            menu.setTopItemBackground(R.drawable.nx);
            menu.setBottomItemBackground(R.drawable.nv);
            menu.setItemClickListener(new CommentMenuListener(this));
            // Offsets of 90dp and -20dp are converted to pixels for the screen density before
            // showing at the comment text.
            menu.showAt(holder.mTvComment,
                    (int) DimensionUtils.dipToPx(adapter.context, 90), -(int) DimensionUtils.dipToPx(adapter.context, 20));
            menu.setDismissListener(new PressResetListener(this));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        showMenu();
        // Returning true consumes the long press so a regular click does not also fire.
        return true;
    }
}
