package com.ss.android.im.chat.presenter;

/** The chat title bar's actions: the "more" sheet, blocking and reporting the other user. */
public interface ITopBarInteractor {
    void clickMore();

    void addToBlackList();

    void onConfirmBlock();

    void report();

    void report(String reason);
}
