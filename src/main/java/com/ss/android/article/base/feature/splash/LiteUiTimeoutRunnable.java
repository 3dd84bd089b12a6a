/*
 * Posted by BaseSplashActivity.onConfigUpdated to end the lite UI wait as a success on the handler
 * thread.
 */
package com.ss.android.article.base.feature.splash;

class LiteUiTimeoutRunnable implements Runnable
{
    final BaseSplashActivity activity;

    LiteUiTimeoutRunnable(BaseSplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.onLiteUiRequestResult(true);
    }
}
