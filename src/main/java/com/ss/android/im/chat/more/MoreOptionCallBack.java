package com.ss.android.im.chat.more;

/** What the chat screen does for the actions of the "more" sheet. */
public interface MoreOptionCallBack {
    void onReport();

    void onUserBlock();

    void onPersonalHomePage();
}
