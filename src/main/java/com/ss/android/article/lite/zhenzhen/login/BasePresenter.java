/*
 * Runs a number-and-SMS-code login through AccountApi, passes a success first to the subclass and
 * then to AccountManager2, and reports failures to the subclass with the number tried. The
 * presenter registers itself as an account listener in onCreate and removes itself in onDestroy,
 * turning each account result into onAuthResult. Only one login request is pending at a time:
 * starting another or calling cancelRequests cancels the previous callback.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.activity.AuthorizeActivity;
import com.ss.android.account.api.UserApi;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.account.bean.UserResponse;
import com.ss.android.account.bus.event.LoginFinishEvent;
import com.ss.android.account.mvp.AbsPresenter;
import com.ss.android.account.utils.LoginEventLogger;
import com.ss.android.account.v2.api.AccountApi;
import com.ss.android.account.v2.api.ApiCallback;
import com.ss.android.messagebus.EventBus;

/**
 * Base of the older login screen's presenter: logs in with number and SMS code, hands the result
 * to AccountManager2, and follows the account's changes while attached.
 */
public abstract class BasePresenter<V extends BaseView> extends AbsPresenter<V> implements ResultCallback {
    protected final AccountApi mobileApi;
    protected String source;
    /** True once the login went through with a code sent this time. */
    protected boolean isQuickLogin;
    /**
     * Callback of the pending login, or null when none is pending or it was cancelled.
     */
    private ApiCallback<UserApi.Result> loginCallback;

    public BasePresenter(Context context) {
        super(context);
        this.mobileApi = new AccountApi(context);
    }

    protected abstract void onLoginSuccess(String platformName, UserResponse.Data data);

    protected abstract void onLoginFailed(String mobile, int error, String msg, Object data);

    @Override
    public void onCreate(Bundle args, Bundle savedInstanceState) {
        super.onCreate(args, savedInstanceState);
        if (args != null) {
            // A missing extra leaves source null, which logEvent then passes on.
            source = args.getString("extra_source");
        }
        AccountManager2.getInstance().addAccountListener(this);
    }

    protected void loginWithMobile(final String mobile, String code, String captcha) {
        // Cancels the earlier request's callback before replacing it, so only one stays pending.
        cancelRequests();
        loginCallback = new ApiCallback<UserApi.Result>() {
            @Override
            public void onSuccess(UserApi.Result result) {
                // Set before onLoginSuccess so the subclass already sees true there.
                isQuickLogin = true;
                onLoginSuccess("mobile", result);
                // The result goes to AccountManager2 wrapped in a Message with what 1001 on this
                // presenter's handler.
                AccountManager2.getInstance().onLoginResult(Message.obtain(getHandler(), 1001, result));
            }

            @Override
            public void onError(int error, String message, Object data) {
                onLoginFailed(mobile, error, message, data);
            }
        };
        mobileApi.mobileLogin(mobile, code, captcha, loginCallback);
    }

    public void cancelRequests() {
        if (loginCallback != null) {
            loginCallback.cancel();
            loginCallback = null;
        }
    }

    @Override
    public void onResult(boolean success, int code) {
        // The success flag is ignored; the current login state of AccountManager2 is passed
        // instead.
        onAuthResult(AccountManager2.getInstance().isLogin(), code);
    }

    public void onAuthResult(boolean success, int code) {
    }

    /** A finished login ends the login screen. */
    protected void finishLogin(boolean success) {
        if (success) {
            EventBus.post(new LoginFinishEvent());
        }
    }

    /** Third-party sign-in goes through the authorization page. */
    public void loginWithPlatform(String platform) {
        Intent intent = new Intent(getContext(), AuthorizeActivity.class);
        intent.putExtra("platform", platform);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    public void logEvent(String event) {
        LoginEventLogger.log(getContext(), event, source);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager2.getInstance().removeAccountListener(this);
    }
}
