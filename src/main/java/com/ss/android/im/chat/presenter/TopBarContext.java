package com.ss.android.im.chat.presenter;

/** What the title-bar interactor needs from its presenter: whom this chat is with. */
public interface TopBarContext {
    String getChatToUid();
}
