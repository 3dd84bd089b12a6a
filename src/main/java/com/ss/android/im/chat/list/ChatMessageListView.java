/*
 * Shows the chat's messages in a RecyclerView that stacks from the bottom and animates sends with
 * SendTextAnimator. The presenter pushes list changes through the DataSetUpdater from
 * getDataUpdater, which forwards them to the adapter and posts scrolls. Scrolling up past the
 * first item asks once for older history. The mLoading flag holds back further requests until
 * history is inserted or the pull state is set again.
 */
package com.ss.android.im.chat.list;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ss.android.im.chat.adapter.ChatMsgAdapter;
import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.util.RecyclerViewUtils;
import com.ss.android.im.chat.view.MessageItemCallback;
import com.ss.android.im.view.CustomLinearLayoutManager;

import java.util.List;

/**
 * The chat's message list: a RecyclerView over a ChatMsgAdapter. Scrolling to the top asks the
 * LoadMoreListener for the messages older than the earliest one shown, while the pull state is 0.
 */
public class ChatMessageListView extends RecyclerView implements IChatMessageListView {
    public interface LoadMoreListener {
        void onLoadMore(long updateId);
    }

    public interface InputViewFocusCallback {
        boolean hasFocus();
    }

    private final ChatMsgAdapter mAdapter;
    private LoadMoreListener mLoadMoreListener;
    private InputViewFocusCallback mFocusCallback;
    /**
     * Pull state 0 allows loading; any other value, such as 2, stops it.
     */
    private int mPullState;
    /**
     * True from a load request until notifyHistoryMsgInserted or setPullState clears it, so a
     * burst of scroll events sends only one request.
     */
    private boolean mLoading;

    public ChatMessageListView(Context context) {
        this(context, null);
    }

    public ChatMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new ChatMsgAdapter(context);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        // Short lists sit at the bottom next to the input bar, and new messages appear at the
        // bottom.
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
        setItemAnimator(new SendTextAnimator());
        setAdapter(mAdapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A dy below zero means the content moves toward older messages;
                // canScrollVertically(-1) being false means the top is reached.
                if (dy < 0 && !canScrollVertically(-1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        // An empty adapter has no earliest message to load before, so no request is made.
        if (mPullState == 0 && !mLoading && mLoadMoreListener != null && mAdapter.getItemCount() > 0) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(mAdapter.getEarlistClientMsgId());
        }
    }

    private final DataSetUpdater<ChatMsg> mUpdater = new DataSetUpdater<ChatMsg>() {
        @Override
        public void setData(List<ChatMsg> data) {
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
            RecyclerViewUtils.postScrollToBottom(ChatMessageListView.this, false);
        }

        @Override
        public void notifyFriendMsgInserted(int position, int count, int scrollTo) {
            // Checked before the insert, while positions still match what is on screen.
            boolean atBottom = RecyclerViewUtils.isBottomVisible(ChatMessageListView.this, position);
            mAdapter.notifyItemRangeInserted(position, count);
            // The list follows new friend messages only when the reader was already at the bottom
            // or is typing, so someone reading older messages stays where they are.
            if (atBottom || mFocusCallback != null && mFocusCallback.hasFocus()) {
                RecyclerViewUtils.postScrollToPosition(ChatMessageListView.this, scrollTo, true, 0);
            }
        }

        @Override
        public void notifyHistoryMsgInserted(int position, int count) {
            // History has arrived, so the next scroll to the top may load again.
            mLoading = false;
            mAdapter.notifyItemRangeInserted(position, count);
        }

        @Override
        public void notifyMineMsgInserted(int position) {
            mAdapter.notifyItemInserted(position);
            RecyclerViewUtils.postScrollToBottom(ChatMessageListView.this, true);
        }

        @Override
        public void notifyMsgInserted() {
            // The whole list is rebound because the change is not tied to a known position.
            mAdapter.notifyDataSetChanged();
            RecyclerViewUtils.postScrollToBottom(ChatMessageListView.this, true);
        }

        @Override
        public void notifyItemChanged(int position) {
            mAdapter.notifyItemChanged(position);
        }

        @Override
        public void notifyItemRemoved(int position) {
            mAdapter.notifyItemRemoved(position);
        }

        @Override
        public void notifyMsgContentUpdated(int position, int offset) {
            mAdapter.notifyItemChanged(position);
            // Brings the changed message back into view at the caller's offset, so a new height
            // does not push it away.
            RecyclerViewUtils.postScrollToPosition(ChatMessageListView.this, position, false, offset);
        }
    };

    @Override
    public DataSetUpdater<ChatMsg> getDataUpdater() {
        return mUpdater;
    }

    @Override
    public void setCallbacks(MessageItemCallback callback) {
        mAdapter.setMessageItemCallback(callback);
    }

    @Override
    public void setFriendAvatarUri(Uri uri) {
        mAdapter.setFriendAvatarUri(uri);
    }

    @Override
    public void setInputViewFocusCallback(InputViewFocusCallback callback) {
        mFocusCallback = callback;
    }

    @Override
    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setMyAvatarUri(Uri uri) {
        mAdapter.setMyAvatarUri(uri);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        mAdapter.setNightMode(nightMode);
    }

    @Override
    public void setPullState(int state) {
        mPullState = state;
        // A new state also ends any wait for history, so with state 0 the next scroll to the top
        // asks again.
        mLoading = false;
    }
}
