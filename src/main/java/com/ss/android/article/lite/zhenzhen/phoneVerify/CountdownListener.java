/*
 * Sends each countdown tick to the view's resend button. Ticks that arrive after the view has
 * detached are dropped by the hasView check.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import com.ss.android.account.utils.CountdownTimer;

class CountdownListener implements CountdownTimer.OnTickListener {
    final PhoneVerifyPresenter presenter;

    CountdownListener(PhoneVerifyPresenter phoneVerifyPresenter) {
        this.presenter = phoneVerifyPresenter;
    }

    @Override
    public void onCountdownTick(int seconds) {
        if (this.presenter.hasView()) {
            this.presenter.getView().showCountdown(seconds);
        }
    }
}
