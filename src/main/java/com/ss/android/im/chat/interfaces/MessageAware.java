package com.ss.android.im.chat.interfaces;

import com.bytedance.frameworks.base.mvp.MvpView;

/** A view that shows a chat's messages and its input draft. */
public interface MessageAware extends MvpView {
    void enablePullState(boolean enable);

    void onMessageSent(int wordCount);

    void setDraft(String draft);
}
