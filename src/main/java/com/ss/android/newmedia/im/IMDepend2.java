package com.ss.android.newmedia.im;

/**
 * The IM module as the app reaches it through DependLocator: its start, the account's IM login and
 * logout, and the conversation list.
 */
public interface IMDepend2 {

    void init();

    void imLoginNotify(long userId, String token, String deviceId);

    void imLogoutNotify();

    void onCreate(JsSDKFactory listener);

    void registerObserver();

    void queryList();
}
