/*
 * Drives phone login for a LoginView. It validates input before the base login, sends SMS codes
 * through mobileApi with a resend countdown, and routes captcha challenges from either request to
 * the view. Every view call is guarded by hasView, so responses after detach touch no view.
 * isFirstSend picks the code type sent and is cleared by SendCodeCallback after the first
 * successful send. pendingRequest holds the in-flight send so that cancelRequests can cancel it.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.account.activity.mobile.api.ApiResponse;
import com.ss.android.account.bean.UserResponse;
import com.ss.android.account.customview.dialog.CaptchaHelper;
import com.ss.android.account.utils.CountdownHelper;
import com.ss.android.account.utils.InputValidator;
import com.ss.android.account.utils.PlatformUtils;
import com.ss.android.account.v2.AccountDependency;
import com.ss.android.account.v2.api.ApiCallback;
import com.ss.android.account.v2.service.AccountService;
import com.ss.android.common.tracker.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.R;

import org.json.JSONObject;

public class MobileLoginPresenter extends BasePresenter<LoginView> {

    private AccountService accountService;
    CountdownHelper smsSender;

    boolean isFirstSend = true;
    private ApiCallback<Void> pendingRequest;

    public MobileLoginPresenter(Context context) {
        super(context);
        accountService = ServiceRouter.of(AccountDependency.class).get();
        // Ticks reach the view through CountdownCallback; the countdown is started after a
        // successful send and stopped in onDestroy.
        smsSender = new CountdownHelper(context, new CountdownCallback(this));
    }

    @Override
    public void onCreate(Bundle args, Bundle savedInstanceState) {
        super.onCreate(args, savedInstanceState);
        // The code is sent automatically only when the arguments ask for it and carry a valid
        // number.
        boolean auto = (args != null && args.getBoolean("extra_auto_send_code"));
        if (auto) {
            String phone = args.getString("extra_mobile_num");
            if (InputValidator.isValidMobileNum(phone)) {
                requestAuthCode(phone);
            }
        }
    }

    public void login(String mobileNum, String code) {
        validateAndLogin(mobileNum, code, null);
    }

    /**
     * Checks run in order: empty phone, invalid phone, empty code, invalid code. The first failure
     * shows one error and stops, so an invalid phone with an empty code reports only the phone.
     * Only input that passes all four checks reaches loginWithMobile.
     */
    private void validateAndLogin(String num, String pass, String code) {
        if (TextUtils.isEmpty(num)) {
            if (hasView()) {
                getView().showMobileError();
            }
        } else if (!InputValidator.isValidMobileNum(num)) {
            if (hasView()) {
                getView().showMobileError();
            }
        } else if (TextUtils.isEmpty(pass)) {
            if (hasView()) {
                getView().showAuthCodeError(getContext().getString(R.string.account_auth_code_error));
            }
        } else if (!InputValidator.isValidAuthCode(pass)) {
            if (hasView()) {
                getView().showAuthCodeError(getContext().getString(R.string.account_auth_code_error));
            }
        } else {
            super.loginWithMobile(num, pass, code);
        }
    }

    @Override
    protected void onLoginFailed(String num, int error, String msg, Object decodeData) {
        if (hasView()) {
            getView().onLoginResult(false);
        }
        // These two codes become an auth-code field error and close any captcha dialog, skipping
        // the captcha and toast handling below.
        if (error == 1202 || error == 1203) {
            if (hasView()) {
                getView().showAuthCodeError(msg);
                getView().dismissCaptcha();
            }
            return;
        }
        // The captcha entered here resends the auth code for num through LoginCaptchaCallback
        // instead of retrying login directly.
        if (CaptchaHelper.isCaptchaError(error, decodeData)) {
            ApiResponse captchaResult = (ApiResponse) decodeData;
            if (hasView()) {
                getView().onCaptchaRequired(captchaResult.captcha, msg, captchaResult.captchaType,
                        new LoginCaptchaCallback(this, num));
            }
        } else {
            EventTracker.onEvent("login_fail", (JSONObject) null);
            if (hasView()) {
                getView().showToast(msg);
                getView().dismissCaptcha();
            }
        }
    }

    @Override
    public void onAuthResult(boolean success, int code) {
        super.onAuthResult(success, code);
        if (success) {
            finishLogin(true);
        }
    }

    void sendAuthCode(String phoneNum, String captcha) {
        if (!isFirstSend) {
        }
        // An invalid number stops before any request or event logging, including retries that come
        // from captcha entry.
        if (!InputValidator.isValidMobileNum(phoneNum)) {
            if (hasView()) {
                getView().showMobileError();
            }
            return;
        }
        if (hasView()) {
            getView().showLoadingDialog();
        }
        EventTracker.onEvent("click_send_code", (JSONObject) null);
        pendingRequest = new SendCodeCallback(this, phoneNum);
        mobileApi.sendCode(phoneNum, captcha,
                isFirstSend ? 24 : 25, pendingRequest);
    }

    public void requestAuthCode(String phone) {
        sendAuthCode(phone, null);
    }

    /**
     * 登录成功
     **/
    @Override
    protected void onLoginSuccess(String platformName, UserResponse.Data data) {
        // The success toast is skipped only for the "article_detail_pgc_like" source; a null or
        // empty source still shows it.
        if (TextUtils.isEmpty(source) || !source.equals("article_detail_pgc_like")) {
            ToastUtils.showToastText(getContext(), getContext().getResources().getString(R.string.account_login_success));
        }
        logEvent(isQuickLogin ? "quick_login_success" : "mobile_login_success");
        EventTracker.onEvent("login_success", (JSONObject) null);
        if (hasView()) {
            getView().onLoginResult(true);
        }
    }

    @Override
    public void cancelRequests() {
        super.cancelRequests();
        // Clearing the field after cancelling turns a second call into a no-op for this request.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequests();
        smsSender.stop();
        if (hasView()) {
            // Closing a showing dialog also fires LoadingDismissListener, which calls
            // cancelRequests again.
            getView().dismissLoadingDialog();
        }
    }

    @Override
    public void loginWithPlatform(String platform) {
        // Each known platform logs its own click event; unknown names log nothing but still reach
        // the base login.
        switch (platform) {
            case "weixin":
                logEvent("mobile_login_click_weixin");
                break;
            case "qzone_sns":
                logEvent("mobile_login_click_qq");
                break;
            case "sina_weibo":
                logEvent("mobile_login_click_sinaweibo");
                break;
            case "qq_weibo":
                logEvent("mobile_login_click_qqweibo");
                break;
            case "renren_sns":
                logEvent("mobile_login_click_renren");
                break;
            case "flyme":
                logEvent("mobile_login_flyme");
                break;
            case "huawei":
                logEvent("mobile_login_huawei");
                break;
            case "telecom":
                logEvent("mobile_login_click_telecom");
                break;
            default:
                break;
        }
        // For "weixin" without the app installed, the user gets a toast instead of the platform
        // login.
        if ("weixin".equals(platform) && !PlatformUtils.isWeixinInstalled(getContext())) {
            if (hasView()) {
                getView().showToast(getContext().getString(R.string.toast_weixin_not_install));
            }
        } else {
            super.loginWithPlatform(platform);
        }
    }
}
