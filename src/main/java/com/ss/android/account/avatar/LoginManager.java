package com.ss.android.account.avatar;

import android.content.Context;

import com.ss.android.account.AccountConfig;

/**
 * The account helper that BaseAppData hands to screens, made with the app's login settings.
 */
public class LoginManager extends FollowManager {
    protected final Context context;
    protected final AccountConfig config;

    public LoginManager(Context context, AccountConfig config) {
        this.context = context;
        this.config = config;
    }
}
