package com.ss.android.chat.client.auth;

import android.app.Application;

import com.ss.android.chat.client.IMSDKOptions;

/** Session of the IM SDK: setup, login and the ids of the logged-in user. */
public interface IAuthService {
    void initIMClient(Application application, IMSDKOptions options);

    void login(LoginInfo loginInfo);

    void logout();

    long getUid();

    long getDeviceId();

    void onWsConnectChanged(boolean connected);
}
