package com.ss.android.im.chat.more;

/** Click on one option of the chat's "more" menu; returns whether the click was taken. */
public interface OnItemClick {
    boolean onItemClick(MoreItem item);
}
