/*
 * Binds one session row of the message list: the peer's avatar and title, a short text for the
 * last message, and the unread badge. The views are looked up once in the constructor and reused
 * on every bind.
 */
package com.ss.android.im.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.article.base.feature.feed.activity.ChatTitleView;
import com.ss.android.im.R;
import com.ss.android.im.model.SessionChatData;
import com.ss.android.im.util.ChatMessageUtil;

/**
 * A row of the "my messages" list: the peer's avatar and name, the last message and the unread
 * count, which is hidden once the list has been told to clear counts.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    private final ChatAvatarView mAvatar;
    private final ChatTitleView mName;
    private final TextView mContent;
    private final TextView mUnread;

    public MessageViewHolder(View itemView) {
        super(itemView);
        mAvatar = (ChatAvatarView) itemView.findViewById(R.id.user_avatar_view);
        mName = (ChatTitleView) itemView.findViewById(R.id.user_name);
        mContent = (TextView) itemView.findViewById(R.id.tv_content);
        mUnread = (TextView) itemView.findViewById(R.id.tv_unread_count);
    }

    public void setContent(boolean clearCount, SessionChatData data) {
        if (data.lastMessage != null) {
            // The opposite id is used as the peer only when it is all digits, so parseLong never
            // sees letters; otherwise the session creator is used. For example, "12345" gives
            // 12345, while null or "abc" falls back to creator.
            long peer = data.lastMessage.getOppositeId() != null && data.lastMessage.getOppositeId().matches("\\d+")
                    ? Long.parseLong(data.lastMessage.getOppositeId()) : data.creator;
            mAvatar.setUserId(peer);
            mName.updateTitle(peer);
            mContent.setText(ChatMessageUtil.getThumbMessage(itemView.getContext(), data.lastMessage));
        }
        // clearCount overrides the count: a count of 3 is hidden when clearCount is true, and a
        // count of 0 is hidden in every case.
        boolean showCount = !clearCount && data.unreadCount > 0;
        mUnread.setVisibility(showCount ? View.VISIBLE : View.GONE);
        mUnread.setText(String.valueOf(data.unreadCount));
    }

    public void refreshTheme() {
        itemView.setBackgroundColor(itemView.getResources().getColor(R.color.detail_more_bg));
    }
}
