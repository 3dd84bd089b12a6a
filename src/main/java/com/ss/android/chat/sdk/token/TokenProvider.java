package com.ss.android.chat.sdk.token;

import com.ss.android.chat.sdk.im.IMManager;

/** The IM token that signs requests: the one of the current IM login. */
public final class TokenProvider {
    private static final TokenProvider instance = new TokenProvider();

    private TokenProvider() {
    }

    public static TokenProvider getInstance() {
        return instance;
    }

    public String getToken() {
        return IMManager.getInstance().getToken();
    }
}
