package com.ss.android.chat.client.auth;

/** Login state of the IM connection, delivered through IMClient.notifyObserves. */
public interface IAuthObserver {
    void onAuthOnline();

    void onAuthOffline(int reason);

    void onIMEvent(int eventType);
}
