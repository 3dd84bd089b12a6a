package com.ss.android.im.chat.list;

import android.net.Uri;

import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.view.MessageItemCallback;

/** What the chat screens ask of their message list. */
public interface IChatMessageListView {
    DataSetUpdater<ChatMsg> getDataUpdater();

    void setCallbacks(MessageItemCallback callback);

    void setFriendAvatarUri(Uri uri);

    void setInputViewFocusCallback(ChatMessageListView.InputViewFocusCallback callback);

    void setLoadMoreListener(ChatMessageListView.LoadMoreListener listener);

    void setMyAvatarUri(Uri uri);

    void setNightMode(boolean nightMode);

    /** 0: more history may be pulled in; 2: no more history. */
    void setPullState(int state);
}
