/*
 * Runs a number-and-code request through AccountApi: when an account is already signed in it binds
 * the number, otherwise it logs in, and both share one callback. That callback hides the loading
 * state, then on success passes the result to the subclass and to AccountManager2, and on failure
 * reports the number and error to the subclass. The presenter listens to AccountManager2 from
 * onPresenterCreate until onDestroy, turning each account result into onLoginStateChanged.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.activity.AuthorizeActivity;
import com.ss.android.account.api.UserApi;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.account.bus.event.LoginFinishEvent;
import com.ss.android.account.mvp.AbsMvpPresenter;
import com.ss.android.account.utils.LoginEventLogger;
import com.ss.android.account.v2.AccountServiceProvider;
import com.ss.android.account.v2.api.AccountApi;
import com.ss.android.account.v2.api.ApiCallback;
import com.ss.android.account.v2.view.MobileLoginView;
import com.ss.android.messagebus.EventBus;

/**
 * Base of the phone number presenters: sends the SMS code, then logs in with number and code (or,
 * when signed in already, binds the number to the account), hands the result to AccountManager2
 * and follows the account's changes while attached.
 */
public abstract class BaseMobilePresenter<V extends MobileLoginView> extends AbsMvpPresenter<V> implements ResultCallback {
    protected final AccountApi accountModel;
    protected String source;
    /** True once the login went through with a code sent this time, not a stored session. */
    protected boolean quickLogin;
    /**
     * Callback of the pending request, or null once cancelled; only one is kept.
     */
    private ApiCallback<UserApi.Result> loginCallback;

    public BaseMobilePresenter(Context context) {
        super(context);
        AccountServiceProvider.register();
        this.accountModel = new AccountApi(context);
    }

    protected abstract void onLoginSuccess(String platform, UserApi.Result result);

    protected abstract void onLoginFailed(String mobile, int code, String desc, Object extra);

    @Override
    public void onPresenterCreate(Bundle args, Bundle savedInstanceState) {
        if (args != null) {
            source = args.getString("extra_source");
            String mobile = args.getString("extra_mobile_num");
            // The number is prefilled only when a view is attached at that moment; a view attached
            // later does not get it.
            if (mobile != null && hasView()) {
                getView().setPhoneNum(mobile);
            }
        }
        AccountManager2.getInstance().addAccountListener(this);
    }

    protected void mobileLogin(final String mobile, String code, String captcha, boolean isVoice) {
        if (hasView()) {
            // Loading shows before the request and both outcomes hide it, each only while a view
            // is attached.
            getView().showLoading();
        }
        // The earlier request's callback is cancelled and dropped before a new one is made.
        cancelPendingRequest();
        loginCallback = new ApiCallback<UserApi.Result>() {
            @Override
            public void onSuccess(UserApi.Result result) {
                if (hasView()) {
                    getView().hideLoading();
                }
                // Set before onLoginSuccess so the subclass already reads true there; a bind
                // success sets it too.
                quickLogin = true;
                onLoginSuccess("mobile", result);
                // The same what 1001 Message goes to AccountManager2 for a bind as for a login.
                AccountManager2.getInstance().onLoginResult(Message.obtain(getHandler(), 1001, result));
            }

            @Override
            public void onError(int error, String message, Object data) {
                if (hasView()) {
                    getView().hideLoading();
                }
                onLoginFailed(mobile, error, message, data);
            }
        };
        // The login state is read when the request starts; signing out before the reply does not
        // change which call was made.
        if (AccountManager2.getInstance().isLogin()) {
            accountModel.bindMobile(mobile, code, captcha, loginCallback);
        } else {
            accountModel.mobileLogin(mobile, code, captcha, loginCallback);
        }
    }

    public void cancelPendingRequest() {
        if (loginCallback != null) {
            loginCallback.cancel();
            loginCallback = null;
        }
    }

    /** Third-party sign-in goes through the authorization page. */
    public void onThirdPartyLoginClick(String platform) {
        Intent intent = new Intent(getContext(), AuthorizeActivity.class);
        intent.putExtra("platform", platform);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start the authorization page.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    @Override
    public void onResult(boolean success, int code) {
        // The success flag is ignored in favour of AccountManager2's current login state.
        onLoginStateChanged(AccountManager2.getInstance().isLogin(), code);
    }

    public void onLoginStateChanged(boolean isLogin, int authType) {
    }

    protected void notifyLoginResult(boolean success) {
        if (success) {
            EventBus.post(new LoginFinishEvent());
        }
    }

    public void sendEvent(String event) {
        LoginEventLogger.log(getContext(), event, source);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager2.getInstance().removeAccountListener(this);
    }
}
