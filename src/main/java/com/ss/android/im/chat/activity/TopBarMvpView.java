package com.ss.android.im.chat.activity;

import com.bytedance.frameworks.base.mvp.MvpView;

/** The chat title bar as its interactor drives it. */
public interface TopBarMvpView extends MvpView {
    void showConfirmBlockView();

    /** isBlack: the other user is already blocked. */
    void showMoreOptionsView(boolean isBlack);

    void finish();
}
