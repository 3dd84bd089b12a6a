/*
 * Lists conversations under optional header views in one RecyclerView. The adapter puts the
 * headers first, giving each its own position as view type, then one row per conversation from the
 * list given to init. Adapter positions are shifted by the header count before a conversation is
 * looked up or a position is passed to the click listener. Listener positions therefore index the
 * conversation list directly, as getItem does. The list is held by reference, and refresh rebinds
 * it after the caller has changed it.
 */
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
    /**
     * Replaced by init and may be null afterwards, which counts as no conversations.
     */
    private List<Conversation> mConversations = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    /** Views shown above the conversations (a list page's header); positions count past them. */
    private final List<View> mHeaders = new ArrayList<>();
    private final ConversationAdapter mAdapter = new ConversationAdapter();

    public ConversationList(Context context) {
        this(context, null);
    }

    public ConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    public void init(List<Conversation> conversations) {
        // The caller's own list is kept, so its later changes show on the next refresh.
        mConversations = conversations;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public ConversationAdapter getAdapter() {
        return mAdapter;
    }

    public void scrollToTop() {
        scrollToPosition(0);
    }

    public void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Takes a conversation index, as given to the click listener, not an adapter position.
     */
    public Conversation getItem(int position) {
        return mConversations.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ConversationAdapter extends Adapter<ViewHolder> {
        /**
         * Headers use their indices 0, 1, ... as view types, so -1 never collides with them.
         */
        private static final int TYPE_ITEM = -1;

        public void addHeaderView(View header) {
            mHeaders.add(header);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Each header gets its own type, so RecyclerView never hands one header's holder to
            // another position. With two headers, positions 0 and 1 have types 0 and 1, and
            // position 2 is the first conversation.
            return position < mHeaders.size() ? position : TYPE_ITEM;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_ITEM) {
                // The header view itself is wrapped in an empty holder subclass, one holder per
                // header view.
                return new ViewHolder(mHeaders.get(viewType)) {
                };
            }
            return new ConversationHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.im_conversation_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header holders need no binding; conversation rows subtract the header count, so with
            // two headers position 2 binds conversation 0.
            if (holder instanceof ConversationHolder) {
                ((ConversationHolder) holder).bind(mConversations.get(position - mHeaders.size()));
            }
        }

        @Override
        public int getItemCount() {
            // Headers always count, so with no conversations only the headers show.
            return mHeaders.size() + (mConversations == null ? 0 : mConversations.size());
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
            // TextUtils.isDigitsOnly is true for an empty string, so the isEmpty check keeps an
            // empty id away from Long.parseLong.
            String id = conversation.getConversationId();
            // The conversation name is used when set; otherwise an id made only of digits is
            // resolved to a title through updateTitle, and any other id is shown as it is.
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
            // The count text is set even when hidden, so a recycled row never keeps an old number.
            mUnread.setVisibility(unread > 0 ? VISIBLE : GONE);
            mUnread.setText(String.valueOf(unread));
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION marks a row that is being removed or not yet laid out, and no click is
            // passed on for it.
            if (mItemClickListener != null && getAdapterPosition() != NO_POSITION) {
                mItemClickListener.onItemClick(v, getAdapterPosition() - mHeaders.size());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mItemClickListener != null && getAdapterPosition() != NO_POSITION) {
                mItemClickListener.onItemLongClick(v, getAdapterPosition() - mHeaders.size());
            }
            // Returning true consumes the long press even with no listener, so no click follows
            // it.
            return true;
        }
    }
}
