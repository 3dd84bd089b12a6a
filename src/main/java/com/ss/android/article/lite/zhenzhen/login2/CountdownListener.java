/*
 * Relays each countdown tick from the presenter's timer to its view as a seconds value, skipping
 * the update when no view is attached so ticks arriving after detach do nothing.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import com.ss.android.account.utils.CountdownTimer;

class CountdownListener implements CountdownTimer.Callback {
    final LoginPresenter2 owner;

    CountdownListener(LoginPresenter2 presenter) {
        this.owner = presenter;
    }

    @Override
    public void onCountdownTick(int seconds) {
        if (this.owner.hasView())
            this.owner.getView().showCountdown(seconds);
    }
}
