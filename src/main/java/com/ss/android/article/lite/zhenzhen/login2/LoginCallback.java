/*
 * Receives the result of one mobile login request for a given number. On either outcome it first
 * hides the loading dialog if a view is attached, then hands the number and result to the
 * presenter.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import com.ss.android.account.model.LoginResponse;
import com.ss.android.account.v2.api.ApiCallback;

class LoginCallback extends ApiCallback<LoginResponse.UserData> {
    final LoginPresenter presenter;
    final String mobileNumber;

    LoginCallback(LoginPresenter presenter, String mobileNumber) {
        this.presenter = presenter;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public void onError(int errorCode, String msg, Object tag) {
        if (this.presenter.hasMvpView()) {
            ((LoginView) this.presenter.getMvpView()).hideLoading();
        }
        this.presenter.onLoginError(this.mobileNumber, errorCode, msg, tag);
    }

    @Override
    public void onSuccess(LoginResponse.UserData result) {
        if (this.presenter.hasMvpView()) {
            ((LoginView) this.presenter.getMvpView()).hideLoading();
        }
        this.presenter.onLoginSuccess(this.mobileNumber, result);
        // The subclass hook onLoginSuccess runs before handleLoginSuccess saves the session and
        // posts LoginFinishEvent.
        this.presenter.handleLoginSuccess(this.mobileNumber, result);
    }
}
