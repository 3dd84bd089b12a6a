/*
 * Chat state the interactors read from ChatPresenter: peer uid, source, report text.
 */
package com.ss.android.im.chat.presenter;

public interface PresenterContext {
    public String getChatToUid();
    public String getFrom();

    public String getReportMessage();
}
