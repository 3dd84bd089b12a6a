/*
 * Runs when the lite UI wait dialog from BaseSplashActivity.goToMain is cancelled by back or a
 * touch outside, logging "request_cancel" and then ending the wait as a failure.
 */
package com.ss.android.article.base.feature.splash;

import android.content.DialogInterface;

class SplashCancelListener implements DialogInterface.OnCancelListener
{
    final BaseSplashActivity activity;

    SplashCancelListener(BaseSplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.logEvent("lite_ui_version", "request_cancel");
        this.activity.onLiteUiRequestResult(false);
    }
}
