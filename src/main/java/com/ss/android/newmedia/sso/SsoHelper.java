package com.ss.android.newmedia.sso;

import android.app.Activity;
import android.content.Context;

import com.ss.android.article.base.app.AppContext;

/**
 * Single sign-on with a platform's app, started from host. Platform sign-in is not rebuilt in this
 * app: no sign-on is ever started, so no activity result is its own.
 */
public class SsoHelper {
    /** The request code a sign-on would come back with. */
    public static final int REQUEST_SSO = 32973;

    private final Activity host;
    private boolean pending;

    public SsoHelper(Context context, Activity host, AppContext appData, boolean silent) {
        this.host = host;
    }

    /** True when the result is of the sign-on this helper started. */
    public boolean handleResult(int requestCode) {
        if (requestCode != REQUEST_SSO || !pending) {
            return false;
        }
        pending = false;
        return true;
    }
}
