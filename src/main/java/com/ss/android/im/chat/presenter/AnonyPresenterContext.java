package com.ss.android.im.chat.presenter;

/**
 * Presenter context that also tells whether the own side is anonymous.
 */
public interface AnonyPresenterContext extends PresenterContext {
    boolean selfAnony();

}
