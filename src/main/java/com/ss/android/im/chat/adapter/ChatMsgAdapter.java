/*
 * Feeds chat messages to a RecyclerView and builds a holder per message class through
 * ChatMsgViewHolderHelper. Each bind pushes the message, the app night-mode flag and both avatar
 * URIs into the holder. It also shows a time stamp at the first item or after a gap of over two
 * minutes. The avatar setters redraw every row, but setData does not.
 */
package com.ss.android.im.chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.event.EventTracker;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.im.chat.vh.ChatMsgVH;
import com.ss.android.im.chat.vh.ChatMsgViewHolderHelper;
import com.ss.android.im.chat.vh.SysChatMsgMatchVH;
import com.ss.android.im.chat.vh.SysChatMsgNewDongTaiVH;
import com.ss.android.im.chat.view.MessageItemCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatMsgAdapter extends RecyclerView.Adapter<ChatMsgVH> {

    private List<ChatMsg> mList = new ArrayList<>();

    private Context mContext;

    private Uri myAvatarUri;
    private Uri friendAvatarUri;

    private MessageItemCallback callback;

    public ChatMsgAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Returns -1 for an empty list; otherwise returns the client id of the item at index 0.
     */
    public long getEarlistClientMsgId() {
        return mList.isEmpty() ? -1 : mList.get(0).getClientMsgId();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsg data = mList.get(position);
        // The view type comes from the message's runtime class, and onCreateViewHolder hands it
        // back to the same helper.
        return ChatMsgViewHolderHelper.getViewType(data.getClass());
    }

    @Override
    public void onBindViewHolder(ChatMsgVH holder, int position) {
        ChatMsg data = mList.get(position);
        if(data == null){
            PrivateLetterUtils.log("data is null");
        }
        holder.bind(data);
        holder.setNightMode(AppContext.getInstance().isNightMode());
        holder.setAvatar(myAvatarUri, friendAvatarUri);

        final boolean needShowTimeStamp;

        // Example: the previous message is at 60000 ms and this one at 200000 ms, a gap of 140000,
        // which is above 120000, so the stamp shows. abs ignores their order, and position 0
        // always shows a stamp.
        long interval = position > 0 ? Math.abs(data.getCreationTime() - mList.get(position - 1).getCreationTime()) : 0;
        needShowTimeStamp = position == 0 || interval > ChatMsg.TIME_STAMP_VISIBILITY_THREHOLD;

        if (needShowTimeStamp) {
            boolean showTimeStampAbove = position == 0;
            holder.showTimeStamp(showTimeStampAbove);
        } else {
            holder.hideTimeStamp();
        }
    }

    @Override
    public ChatMsgVH onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatMsgVH holder = ChatMsgViewHolderHelper.getViewHolder(parent, viewType);
        // The callback is fixed when the holder is created, so set it before the first layout;
        // holders that already exist keep the old one.
        holder.setChatItemCallback(callback);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(ChatMsgVH holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof SysChatMsgNewDongTaiVH) {
            ((SysChatMsgNewDongTaiVH) holder).isAttachWindow = true;
        }else if(holder instanceof SysChatMsgMatchVH){
            // Fires on every attach, so a match card scrolled back into view is logged again.
            EventTracker.onEvent("match_card_show", (JSONObject)null);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ChatMsgVH holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof SysChatMsgNewDongTaiVH) {
            ((SysChatMsgNewDongTaiVH) holder).isAttachWindow = false;
        }
    }

    @Override
    public void onViewRecycled(ChatMsgVH holder) {
        super.onViewRecycled(holder);
        holder.unbind();
    }

    public void setData(List<ChatMsg> list) {
        // Keeps the caller's list itself and does not notify, so the caller must call a notify
        // method after this call or after changing the list.
        mList = list;
    }

    public void setFriendAvatarUri(Uri friendAvatarUri) {
        this.friendAvatarUri = friendAvatarUri;
        notifyDataSetChanged();
    }

    public void setMessageItemCallback(MessageItemCallback callback) {
        this.callback = callback;
    }

    public void setMyAvatarUri(Uri myAvatarUri) {
        this.myAvatarUri = myAvatarUri;
        notifyDataSetChanged();
    }

    public void setNightMode(boolean nightMode) {
        // The argument is not stored; the refresh makes each bind read night mode from AppContext
        // again.
        notifyDataSetChanged();
    }
}
