package com.ss.android.im.chat.presenter;

import com.bytedance.frameworks.base.mvp.MvpView;

/** The anonymous chat's presenter: a chat presenter that also knows whether this side is anonymous. */
public interface IAnonyChatPresenter<V extends MvpView> extends IChatPresenter<V> {
    boolean selfAnony();
}
