package com.ss.android.article.base.app.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When a screen asks the reader to sign in before an action, by page: 0 never, 1 sign in first
 * (closing the dialog cancels the action), 2 ask but go ahead either way. The server's settings
 * put the strategies in the "login_dialog_strategy" preferences; after a sign-in nobody is asked
 * again.
 */
public class LoginDialogStrategyConfig {
    static final String PREFS = "login_dialog_strategy";
    private final SharedPreferences prefs;

    public LoginDialogStrategyConfig(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getStrategy(String page) {
        if (prefs.getBoolean("logged_in", false)) {
            return 0;
        }
        return prefs.getInt(page, 0);
    }

    public void onLoginSuccess() {
        prefs.edit().putBoolean("logged_in", true).apply();
    }
}
