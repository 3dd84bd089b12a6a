package com.ss.android.im.chatlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.article.base.feature.feed.activity.ChatTitleView;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.im.R;
import com.ss.android.im.util.ChatMessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: one row per conversation with the peer's name, the last message and the
 * unread count. It shows the list given to init; refresh redraws it after the caller changed it.
 */
public class ConversationList extends RecyclerView {
    private List<Conversation> mConversations = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public ConversationList(Context context) {
        this(context, null);
    }

    public ConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void init(List<Conversation> conversations) {
        mConversations = conversations;
        setAdapter(new ConversationAdapter());
    }

    public void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public Conversation getItem(int position) {
        return mConversations.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    private class ConversationAdapter extends Adapter<ConversationHolder> {
        @Override
        public ConversationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConversationHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.im_conversation_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ConversationHolder holder, int position) {
            holder.bind(mConversations.get(position));
        }

        @Override
        public int getItemCount() {
            return mConversations == null ? 0 : mConversations.size();
        }
    }

    private class ConversationHolder extends ViewHolder implements OnClickListener, OnLongClickListener {
        private final ChatTitleView mName;
        private final TextView mContent;
        private final TextView mUnread;

        ConversationHolder(View itemView) {
            super(itemView);
            mName = (ChatTitleView) itemView.findViewById(R.id.conversation_name);
            mContent = (TextView) itemView.findViewById(R.id.conversation_content);
            mUnread = (TextView) itemView.findViewById(R.id.conversation_unread);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        void bind(Conversation conversation) {
            String id = conversation.getConversationId();
            if (!TextUtils.isEmpty(conversation.getConversationName())) {
                mName.setText(conversation.getConversationName());
            } else if (id != null && TextUtils.isDigitsOnly(id) && !id.isEmpty()) {
                mName.updateTitle(Long.parseLong(id));
            } else {
                mName.setText(id);
            }
            mContent.setText(conversation.getLastMessage() == null ? ""
                    : ChatMessageUtil.getThumbMessage(getContext(), conversation.getLastMessage()));
            int unread = conversation.getUnReadMsgCount();
            mUnread.setVisibility(unread > 0 ? VISIBLE : GONE);
            mUnread.setText(String.valueOf(unread));
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null && getAdapterPosition() != NO_POSITION) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mItemClickListener != null && getAdapterPosition() != NO_POSITION) {
                mItemClickListener.onItemLongClick(v, getAdapterPosition());
            }
            return true;
        }
    }
}
