/*
 * Relays each tick of the SMS resend countdown to the view, dropping ticks that arrive after the
 * view has detached.
 */
package com.ss.android.article.lite.zhenzhen.login;

import com.ss.android.account.utils.CountdownHelper;

class CountdownCallback implements CountdownHelper.Callback {

    final MobileLoginPresenter presenter;

    CountdownCallback(MobileLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTick(int timeRemaining) {
        if (presenter.hasView()) {
            presenter.getView().showCountdown(timeRemaining);
        }
    }
}
