/*
 * Base presenter for the login screens. It fills in the mobile number and source from the
 * arguments and sends mobile logins through AccountApi with a LoginCallback. It also starts
 * third-party authorization pages while listening to the account manager for the result. A
 * successful mobile login goes through saveLoginSession, which clears notifyOnResult so a later
 * onResult call skips its events and user info fetch. Subclasses supply the onLoginSuccess and
 * onLoginError hooks, and onDetach cancels any pending request and removes the account listener.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.account.AccountConfig;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.activity.AuthorizeActivity;
import com.ss.android.account.bus.event.LoginFinishEvent;
import com.ss.android.account.model.AccountRefreshListener;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.account.mvp.AbsPresenter;
import com.ss.android.account.utils.AccountUtils;
import com.ss.android.account.utils.LoginEventLogger;
import com.ss.android.account.v2.api.AccountApi;
import com.ss.android.account.v2.api.ApiCallback;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.event.EventTracker;
import com.ss.android.messagebus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginPresenter<V extends LoginView> extends AbsPresenter<V> implements AccountRefreshListener, ThirdPartyLoginHelper.PlatformSelectListener {
    private AccountManager2 accountManager;
    protected AccountApi loginService;
    /**
     * Callback of the latest mobile login, kept so cancelPendingRequest can cancel it. Each login
     * call replaces it.
     */
    private ApiCallback<LoginResponse.UserData> pendingRequest;
    /**
     * Third-party platform of the last authorization. login resets it to an empty string, so
     * trackLoginEvent and reportLoginResult then see no known platform.
     */
    private String platform;
    protected String source;
    /**
     * True until saveLoginSession runs. It gates the completion events, result report and user
     * info fetch in onResult.
     */
    protected boolean notifyOnResult;
    protected boolean registrationPending;

    protected abstract void onLoginError(String s, int i, String str, Object obj);

    protected abstract void onLoginSuccess(String str, LoginResponse.UserData aVar);

    public LoginPresenter(Context context) {
        super(context);
        this.notifyOnResult = true;
        this.registrationPending = false;
        this.accountManager = AccountManager2.getInstance();
        this.loginService = new AccountApi(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the authorization page from onPlatformSelected. On RESULT_CANCELED no
        // refresh is coming, so the listener is dropped.
        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            this.accountManager.removeAccountListener(this);
        }
    }

    @Override
    public void onBundleReady(Bundle args, Bundle savedInstanceState) {
        String input;
        // The number comes from the extra_mobile_num argument first, falling back to the device's
        // phone number from AccountUtils. The view is filled only when one of them is non-empty.
        if (args != null) {
            input = args.getString("extra_mobile_num");
        } else {
            input = null;
        }
        if (TextUtils.isEmpty(input)) {
            input = AccountUtils.getPhoneNumber(getContext());
        }
        if (!TextUtils.isEmpty(input) && hasMvpView()) {
            ((LoginView) getMvpView()).setMobileNum(input);
        }
        // The source is set only when arguments exist; otherwise it keeps its current value.
        if (args != null) {
            setSource(args.getString("extra_source"));
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Called by LoginCallback after onLoginSuccess. The session is saved and handed to the account
     * manager before LoginFinishEvent is posted.
     */
    void handleLoginSuccess(String mobileNum, LoginResponse.UserData data) {
        saveLoginSession(mobileNum, data);
        EventBus.post(new LoginFinishEvent());
    }

    protected void login(String mobileNum, String authCode, String password) {
        // Clears any third-party platform so later tracking does not attribute this mobile login
        // to a platform.
        this.platform = "";
        if (hasMvpView()) {
            ((LoginView) getMvpView()).showLoading();
        }
        // Only this newest callback is kept for cancelPendingRequest.
        this.pendingRequest = new LoginCallback(this, mobileNum);
        this.loginService.mobileLogin(mobileNum, authCode, password, this.pendingRequest);
    }

    /**
     * Maps the current platform and the quick flag to an event name and logs it through
     * openAuthPage. quick true picks the mobile_login prefix and false the password_login prefix;
     * for example "weixin" with true gives "mobile_login_success_weixin". An empty or unlisted
     * platform logs nothing.
     */
    protected void trackLoginEvent(boolean quick) {
        String eventStr = "";
        if ("qzone_sns".equals(this.platform)) {
            if (quick) {
                eventStr = "mobile_login_success_qq";
            } else {
                eventStr = "password_login_success_qq";
            }
        } else if ("renren_sns".equals(this.platform)) {
            if (quick) {
                eventStr = "mobile_login_success_renren";
            } else {
                eventStr = "password_login_success_renren";
            }
        } else if ("qq_weibo".equals(this.platform)) {
            if (quick) {
                eventStr = "mobile_login_success_qqweibo";
            } else {
                eventStr = "password_login_success_qqweibo";
            }
        } else if ("sina_weibo".equals(this.platform)) {
            if (quick) {
                eventStr = "mobile_login_success_sinaweibo";
            } else {
                eventStr = "password_login_success_sinaweibo";
            }
        } else if ("weixin".equals(this.platform)) {
            if (quick) {
                eventStr = "mobile_login_success_weixin";
            } else {
                eventStr = "password_login_success_weixin";
            }
        } else if ("flyme".equals(this.platform)) {
            if (quick) {
                eventStr = "mobile_login_flyme";
            } else {
                eventStr = "password_login_flyme";
            }
        } else if ("huawei".equals(this.platform)) {
            if (quick) {
                eventStr = "mobile_login_huawei";
            } else {
                eventStr = "password_login_huawei";
            }
        } else if ("telecom".equals(this.platform)) {
            if (quick) {
                eventStr = "mobile_login_click_telecom";
            } else {
                eventStr = "password_login_click_telecom";
            }
        }
        if (!StringUtils.isEmpty(eventStr)) {
            openAuthPage(eventStr);
        }
    }

    @Override
    public void onResult(boolean success, int errorCode) {
        // Completion events are posted only on success while notifyOnResult is still set, that is,
        // when no mobile login session has been saved.
        if (success && this.notifyOnResult) {
            EventBus.post(new CompleteProfileEvent());
            EventBus.post(new LoginFinishEvent());
        }
        // The result report and the user info refetch run on success and failure alike, again only
        // while notifyOnResult holds.
        if (this.notifyOnResult) {
            reportLoginResult(success);
            UserInfoManager.getInstance().fetchUserInfo(true);
        }
    }

    @Override
    public void onPlatformSelected(String platform) {
        // The presenter stays registered with the account manager so its onResult receives the
        // outcome. It is removed on a cancelled request 100 or in onDetach.
        this.accountManager.addAccountListener(this);
        Intent intent = new Intent(getContext(), AuthorizeActivity.class);
        intent.putExtra("platform", platform);
        // Without an attached view no page is started, but the listener stays registered and the
        // platform is still recorded.
        if (hasMvpView()) {
            ((LoginView) getMvpView()).startActivityForResult(intent, 100);
        }
        this.platform = platform;
    }

    /**
     * Clearing notifyOnResult first makes a later onResult skip its events and fetch. This path
     * posts CompleteProfileEvent itself, and handleLoginSuccess posts LoginFinishEvent next. The
     * login data reaches the account manager as message 1001 targeted at this presenter's handler.
     */
    void saveLoginSession(String mobileNum, LoginResponse.UserData authData) {
        this.notifyOnResult = false;
        AccountConfig.getInstance().saveLoginMobile(mobileNum);
        AccountManager2.getInstance().onLoginResult(Message.obtain(getHandler(), 1001, authData));
        EventBus.post(new CompleteProfileEvent());
    }

    /**
     * Logs the given event name together with the current source. The tracking calls in
     * trackLoginEvent and the fragment's trackClick go through here.
     */
    public void openAuthPage(String eventName) {
        LoginEventLogger.log(getContext(), eventName, this.source);
    }

    /**
     * Only qzone_sns and weixin map to a platform name ("qq" and "weixin"); any other platform is
     * reported with an empty name. The event is login_success or login_fail, with position
     * "register".
     */
    private void reportLoginResult(boolean success) {
        String platformName = "";
        JSONObject json = new JSONObject();
        try {
            switch (this.platform) {
                case "qzone_sns":
                    platformName = "qq";
                    break;
                case "weixin":
                    platformName = "weixin";
                    break;
            }
            json.put("position", "register");
            json.put("platform", platformName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.onEvent(success ? "login_success" : "login_fail", json);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the held login callback and the account listener when the view detaches.
        cancelPendingRequest();
        this.accountManager.removeAccountListener(this);
    }

    /**
     * Does nothing when no request is held; otherwise it cancels the request and clears the field,
     * so a repeat call is a no-op. The loading dialog's dismiss listener also calls this.
     */
    public void cancelPendingRequest() {
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
            this.pendingRequest = null;
        }
    }
}
