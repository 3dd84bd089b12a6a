/*
 * Drives phone-number login with an SMS code on top of a base login presenter: it validates input
 * before delegating login, sends verification codes through the account API and handles their
 * results, and maps third-party platform choices to tracking events. Each code send creates a
 * SendCodeCallback, whose success starts the shared countdown timer and clears firstSend, and
 * firstSend chooses the code type for every send. Captcha challenges from login or code sending
 * open a dialog whose listener retries the request. Most view calls are guarded by hasView, and
 * onDetach cancels pending work and the timer.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.account.activity.mobile.model.CaptchaResult;
import com.ss.android.account.customview.dialog.CaptchaHelper;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.account.utils.AccountValidator;
import com.ss.android.account.utils.WeixinUtils;
import com.ss.android.account.v2.AccountService;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter2 extends LoginPresenter<LoginView2> {
    /**
     * Callback of the latest code request, replaced on each send and kept so cancelPendingRequest
     * can cancel it.
     */
    private com.ss.android.account.v2.callback.AccountCallback<Void> sendCodeTask;
    /**
     * Started by SendCodeCallback on success; its ticks reach the view through CountdownListener,
     * and onDetach cancels it.
     */
    com.ss.android.account.utils.CountdownTimer countdownTimer;
    /**
     * True until the first successful send; it picks code type 24 for the first request and 25
     * afterwards.
     */
    boolean firstSend = true;
    private com.ss.android.account.v2.api.AccountApi accountService = ServiceRouter.getService(AccountService.class).getAccountApi();

    public LoginPresenter2(Context context) {
        super(context);
        this.countdownTimer = new com.ss.android.account.utils.CountdownTimer(context, new CountdownListener(this));
    }

    /**
     * Checks run in order and stop at the first failure: an empty or invalid phone shows the phone
     * error, an empty or invalid code shows the auth-code error string, and only when all pass
     * does the base login run with the given captcha.
     */
    private void checkAndLogin(String mobile, String authCode, String captcha) {
        if (TextUtils.isEmpty(mobile)) {
            if (hasView())
                getView().showPhoneError();
        } else if (!AccountValidator.isValidMobile((CharSequence) mobile)) {
            if (hasView())
                getView().showPhoneError();
        } else if (TextUtils.isEmpty(authCode)) {
            if (hasView())
                getView().showError(getContext().getString(R.string.account_auth_code_error));
        } else if (!AccountValidator.isValidAuthCode(authCode)) {
            if (hasView())
                getView().showError(getContext().getString(R.string.account_auth_code_error));
        } else {
            super.login(mobile, authCode, captcha);
        }
    }

    @Override
    public void onBundleReady(Bundle extras, Bundle savedInstanceState) {
        super.onBundleReady(extras, savedInstanceState);
        boolean autoSendCode;
        // Auto-send needs extras present with the flag set to true, and the stored number must
        // still pass validation, otherwise nothing is sent.
        if ((extras != null) && (extras.getBoolean("extra_auto_send_code"))) {
            autoSendCode = true;
        } else {
            autoSendCode = false;
        }
        if (autoSendCode) {
            String mobile = extras.getString("extra_mobile_num");
            if (AccountValidator.isValidMobile((CharSequence) mobile))
                requestCode(mobile, getView().isAgreementChecked());
        }
    }

    @Override
    protected void onLoginError(String mobile, int errorCode, String errorMsg, Object extra) {
        // The view is told login ended unsuccessfully before any of the error branches run.
        if (hasView())
            getView().onLoginFinished(false);
        // Codes 1202 and 1203 show an inline error and refresh the views; every other code goes to
        // the captcha check or a toast.
        if (errorCode != 1202 && errorCode != 1203) {
            // On a captcha error the extra object is a CaptchaResult, and the dialog's listener is
            // bound to this mobile number for the retry.
            if (CaptchaHelper.isCaptchaError(errorCode, extra)) {
                CaptchaResult captchaResult = (CaptchaResult) extra;
                if (hasView())
                    getView().showCaptchaDialog(captchaResult.captcha, errorMsg, captchaResult.scene, new CaptchaSubmitListener(this, mobile));
            } else {
                // Only the general failure path logs login_fail; captcha errors and codes
                // 1202/1203 do not.
                EventTracker.onEvent("login_fail", (JSONObject) null);
                if (hasView()) {
                    getView().showToast(errorMsg);
                    getView().refreshViews();
                }
            }
        } else if (hasView()) {
            getView().showError(errorMsg);
            getView().refreshViews();
        }
    }

    /**
     * Entry point for the confirm button; it always passes a null captcha.
     */
    public void login(String mobile, String authCode) {
        checkAndLogin(mobile, authCode, null);
    }

    /**
     * captcha is null for a user-initiated send and holds the entered text on a captcha retry;
     * resend only chooses which tracking event is logged.
     */
    void sendVerifyCode(String mobile, String captcha, boolean resend) {
        if (!this.firstSend);
        if (!AccountValidator.isValidMobile((CharSequence) mobile)) {
            if (hasView())
                getView().showPhoneError();
        } else {
            if (hasView())
                getView().showLoadingDialog();
            // Tracking fires only for sends without a captcha, so a captcha retry is not counted
            // as another click.
            if (TextUtils.isEmpty(captcha)) {
                JSONObject params = new JSONObject();
                try {
                    params.put("position", "register");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventTracker.onEvent(resend ? "click_resend_code" : "click_send_code", params);
            }
            // A new callback bound to this number replaces the field, so cancellation targets the
            // newest request.
            this.sendCodeTask = new SendCodeCallback(this, mobile);
            // Example: the first send uses type 24; once a send succeeds firstSend becomes false
            // and later sends use 25.
            accountService.sendAuthCode(mobile, captcha, this.firstSend ? 24 : 25, this.sendCodeTask);
        }
    }

    public void requestCode(String mobile, boolean resend) {
        sendVerifyCode(mobile, null, resend);
    }

    @Override
    public void onResult(boolean success, int code) {
        // A login event is tracked only after the base handling reports success.
        super.onResult(success, code);
        if (success)
            trackLoginEvent(true);
    }

    @Override
    public void onPlatformSelected(String platform) {
        // platformName stays empty for all but the first two cases, so click_third_login carries
        // an empty platform for them; a name matching no case logs no per-platform event.
        String platformName = "";
        switch (platform) {
            case "weixin":
                platformName = "weixin";
                trackEvent("mobile_login_click_weixin");
                break;
            case "qzone_sns":
                platformName = "qq";
                trackEvent("mobile_login_click_qq");
                break;
            case "sina_weibo":
                trackEvent("mobile_login_click_sinaweibo");
                break;
            case "qq_weibo":
                trackEvent("mobile_login_click_qqweibo");
                break;
            case "renren_sns":
                trackEvent("mobile_login_click_renren");
                break;
            case "flyme":
                trackEvent("mobile_login_flyme");
                break;
            case "huawei":
                trackEvent("mobile_login_huawei");
                break;
            case "telecom":
                trackEvent("mobile_login_click_telecom");
        }
        JSONObject params = new JSONObject();
        try {
            params.put("position", "register");
            params.put("platform", platformName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.onEvent("click_third_login", params);
        // The choice is forwarded to the base presenter unless it is "weixin" and WeixinUtils
        // reports that app missing, in which case only a toast is shown.
        if (("weixin".equals(platform)) && (!WeixinUtils.isWeixinInstalled(getContext()))) {
            if (hasView())
                getView().showToast(getContext().getString(R.string.toast_weixin_not_install));
        } else {
            super.onPlatformSelected(platform);
        }
    }

    @Override
    protected void onLoginSuccess(String mobile, LoginResponse.UserData userInfo) {
        // The success toast is skipped only when source equals article_detail_pgc_like; an empty
        // or any other source shows it.
        if ((TextUtils.isEmpty(this.source)) || (!this.source.equals("article_detail_pgc_like")))
            ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.account_login_success));
        // registrationPending selects which of the two success event names is logged.
        trackEvent(this.registrationPending ? "quick_login_success" : "mobile_login_success");
        EventTracker.onEvent("login_success", (JSONObject) null);
        if (hasView())
            getView().onLoginFinished(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Requests and the countdown are stopped so no callback or tick reaches a detached view,
        // and the loading dialog is dismissed in case a send was still in progress.
        cancelPendingRequest();
        this.countdownTimer.cancel();
        if (hasView())
            getView().dismissLoadingDialog();
    }

    @Override
    public void cancelPendingRequest() {
        super.cancelPendingRequest();
        // Besides the base requests it cancels the outstanding code send, and clearing the field
        // makes a repeated call skip it.
        if (sendCodeTask != null) {
            this.sendCodeTask.cancel();
            this.sendCodeTask = null;
        }
    }
}
