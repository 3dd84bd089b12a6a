/*
 * Connects a GIF listener to SplashAdActivity: both callbacks call onAdReady, so whichever fires
 * first reaches it.
 */
package com.ss.android.article.base.feature.splash;

class SplashGifListener implements pl.droidsonroids.gif.h {
    final SplashAdActivity activity;

    SplashGifListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.onAdReady();
    }

    @Override
    public void b() {
        this.activity.onAdReady();
    }
}
