/*
 * Base view holder for chat messages that keeps the bound message, the item callback and a
 * night-mode flag, and shows or hides the shared date row. Subclasses call bind first so getData
 * is set, then fill their own views; showTimeStamp reads getData, so it needs a prior bind.
 * setNightMode calls refreshTheme only when the flag actually changes, and subclasses extend
 * refreshTheme to restyle their own views.
 */
package com.ss.android.im.chat.vh;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.util.ItemDateFormatter;
import com.ss.android.im.chat.view.MessageItemCallback;

public class ChatMsgVH<T extends ChatMsg> extends RecyclerView.ViewHolder {

    protected MessageItemCallback mMessageItemCallback;
    /**
     * Read once when the holder is built; refreshTheme reloads it from the app context.
     */
    protected boolean isNightMode = AppContext.getInstance().isNightMode();
    protected TextView date;

    private T mData;

    public ChatMsgVH(View itemView) {
        super(itemView);
        date = (TextView) findViewById(R.id.date);
    }

    protected void refreshTheme() {
        isNightMode = AppContext.getInstance().isNightMode();
    }

    public void setChatItemCallback(MessageItemCallback mMessageItemCallback) {
        this.mMessageItemCallback = mMessageItemCallback;
    }

    protected View findViewById(int id) {
        return itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected Resources getResources() {
        return getContext().getResources();
    }

    public T getData() {
        return mData;
    }

    public void bind(T chatMsg) {
        mData = chatMsg;
    }

    public void unbind() {

    }

    public void showTimeStamp(boolean isFirst) {
        date.setVisibility(View.VISIBLE);
        long time = getData().getCreationTime();
        // Positive times below this bound are scaled by 1000 before formatting, e.g. 1500 becomes
        // 1500000; zero, negatives and larger values pass through unchanged.
        if (time > 0 && time < 32503651200L) {
            time = time * 1000;
        }
        date.setText(ItemDateFormatter.format(time));
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) date.getLayoutParams();
        // The first item gets its own top margin; the left, right and bottom margins are kept from
        // the current layout params.
        int topMargin = isFirst ? getResources().getDimensionPixelOffset(R.dimen.time_stamp_margin_top_first)
                : getResources().getDimensionPixelOffset(R.dimen.time_stamp_margin_top_not_first);
        param.setMargins(param.leftMargin, topMargin, param.rightMargin, param.bottomMargin);
    }

    public void hideTimeStamp() {
        date.setVisibility(View.GONE);
    }

    public void setNightMode(boolean isNightMode) {
        if (isNightMode == this.isNightMode) {
            return;
        }
        this.isNightMode = isNightMode;
        refreshTheme();
    }

    public void setAvatar(Uri defaultAvatar, Uri avatar) {

    }

}
