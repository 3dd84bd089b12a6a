package com.ss.android.im.chat.adapter;

import java.util.List;

/**
 * The message list's adapter as the chat presenter drives it: the whole list (setData) and the
 * index-based changes made to it since.
 */
public interface DataSetUpdater<T> {
    void setData(List<T> data);

    /**
     * count friend messages were inserted at position; scrollTo is the position to bring into
     * view.
     */
    void notifyFriendMsgInserted(int position, int count, int scrollTo);

    /** count older messages were inserted at position (loading history). */
    void notifyHistoryMsgInserted(int position, int count);

    /** A message of mine was added at position; the list scrolls to it. */
    void notifyMineMsgInserted(int position);

    /** The list changed at its end; the list scrolls to its last message. */
    void notifyMsgInserted();

    void notifyItemChanged(int position);

    void notifyItemRemoved(int position);

    /** The message at position changed its content; offset is the scroll offset to keep it at. */
    void notifyMsgContentUpdated(int position, int offset);
}
