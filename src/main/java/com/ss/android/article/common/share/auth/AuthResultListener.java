package com.ss.android.article.common.share.auth;

import android.content.Context;

import com.ss.android.common.util.ToastUtils;
import com.ss.android.res.AppResources;

/**
 * Hears how a third-party sign-in ended; a failed one is told to the reader unless quiet.
 */
public class AuthResultListener {
    private final Context context;
    private final boolean quiet;

    public AuthResultListener(Context context, boolean quiet) {
        this.context = context;
        this.quiet = quiet;
    }

    public void onAuthResult(boolean success) {
        if (!success && !quiet && context != null) {
            ToastUtils.showToast(context, context.getString(AppResources.string.login_failed));
        }
    }
}
