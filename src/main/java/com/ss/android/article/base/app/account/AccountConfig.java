package com.ss.android.article.base.app.account;

import android.content.Context;

/**
 * The article app's account config: the application context the account screens work in.
 */
public class AccountConfig {
    private final Context context;

    public AccountConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
