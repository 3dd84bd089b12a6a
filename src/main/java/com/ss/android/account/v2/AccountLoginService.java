package com.ss.android.account.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ss.android.account.AccountManager2;

/**
 * Opens the sign-in screen for a screen outside the account module (the favourites' login banner,
 * say); the account module puts it in the ServiceRouter.
 */
public interface AccountLoginService {
    void startLogin(Context context, Bundle extras);

    /** Starts the account manager's sign-in from the screen that asks. */
    class Impl implements AccountLoginService {
        @Override
        public void startLogin(Context context, Bundle extras) {
            if (context instanceof Activity) {
                AccountManager2.getInstance().startLogin((Activity) context, extras);
            }
        }
    }
}
