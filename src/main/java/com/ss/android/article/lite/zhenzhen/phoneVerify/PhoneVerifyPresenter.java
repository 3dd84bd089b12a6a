/*
 * Drives phone verification for a PhoneVerifyView: it validates numbers and codes, sends codes
 * through accountModel, and logs in through the base class's mobileLogin. Each send carries a
 * SendCodeCallback; its success clears firstSend and starts the countdown, and its captcha errors
 * return to handleCaptchaResult, whose dialog resends via CaptchaInputCallback. Login outcomes
 * arrive in onLoginSuccess and onLoginFailed, which report through onBindPhoneResult. Each view
 * call here is guarded by hasView because replies can arrive after the view is gone.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.activity.mobile.response.CaptchaResponse;
import com.ss.android.account.api.UserApi;
import com.ss.android.account.customview.captcha.CaptchaUtils;
import com.ss.android.account.utils.CountdownTimer;
import com.ss.android.account.utils.InputChecker;
import com.ss.android.account.utils.WeixinUtils;
import com.ss.android.account.v2.AccountServiceProvider;
import com.ss.android.account.v2.api.ApiCallback;
import com.ss.android.account.v2.service.AccountService;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.R;

import org.json.JSONObject;

public class PhoneVerifyPresenter extends BaseMobilePresenter<PhoneVerifyView> {

  private VerifyCodeModel model = new VerifyCodeModelImpl();
  /**
   * Callback of the latest send request, kept so that cancelPendingRequest can cancel it. Each
   * sendAuthCode call replaces it.
   */
  private ApiCallback<Void> sendCodeCallback;
  CountdownTimer countdownTimer;
  /**
   * True until the first successful send, after which sendAuthCode chooses the later type codes.
   */
  boolean firstSend = true;
  private AccountService accountService = ServiceRouter.getService(AccountServiceProvider.class)
      .getAccountService();

  public PhoneVerifyPresenter(Context context) {
    super(context);
    // SendCodeCallback.onSuccess starts the timer and onDestroy cancels it. Ticks reach the view
    // through CountdownListener.
    this.countdownTimer = new CountdownTimer(context, new CountdownListener(this));
  }

  @Override
  public void cancelPendingRequest() {
    // Adds the send-code request to what the base class cancels. It is nulled so that a second
    // call cancels nothing more here.
    super.cancelPendingRequest();
    if (this.sendCodeCallback != null) {
      this.sendCodeCallback.cancel();
      this.sendCodeCallback = null;
    }
  }

  /**
   * Both public entry points send without a captcha; a captcha enters only through the captcha
   * input callbacks.
   */
  public void sendAuthCodeForPhone(String phone) {
    sendAuthCode(phone, null, false);
  }

  public void requestAuthCode(String phone, boolean isVoice) {
    sendAuthCode(phone, null, isVoice);
  }

  void sendAuthCode(final String phone, String captcha, final boolean isVoice) {
    if (!firstSend) {
    }
    // An invalid number shows the phone error and returns before any loading or request.
    if (!InputChecker.isMobileNumValid((CharSequence) phone)) {
      if (hasView()) {
        getView().showPhoneError();
      }
      return;
    }

    if (hasView()) {
      getView().showLoading();
    }

    EventTracker.onEvent("click_send_code", (JSONObject) null);

    // The type code depends on firstSend and login state. Logged in: the first send uses 8 and
    // later sends use 9. Logged out: 24, then 25.
    final int verifyType = firstSend ? 8 : 9;
    final int adjusterVerifyType = firstSend ? 24 : 25;
    this.sendCodeCallback = new SendCodeCallback(this, phone, isVoice);
    if (!AccountManager2.getInstance().isLogin()) {
      accountModel.sendCode(phone, captcha, adjusterVerifyType, isVoice, sendCodeCallback);
    } else {
      accountModel.sendCode(phone, captcha, verifyType, isVoice, sendCodeCallback);
    }
  }

  /**
   * For captcha errors, opens the dialog with the server's captcha and a CaptchaInputCallback that
   * resends with the same phone and voice flag, leaving the dialog open. Any other error closes
   * the captcha dialog and toasts the message.
   */
  final void handleCaptchaResult(int error, String message, Object obj, final String phone,
      final boolean isVoice) {
    if (CaptchaUtils.isCaptchaError(error, obj)) {
      CaptchaResponse dialogInfo = (CaptchaResponse) obj;
      if (hasView()) {
        getView()
            .showCaptcha(dialogInfo.captcha, message, dialogInfo.captchaType,
                new CaptchaInputCallback(this, phone, isVoice));
      }
      return;
    }
    if (hasView()) {
      getView().dismissCaptcha();
      getView().showToast(message);
    }
  }

  /**
   * Logs a per-platform event for known keys; unknown keys log nothing but still reach the base
   * handler. One key whose app WeixinUtils reports as missing shows a toast and stops before the
   * base login.
   */
  @Override
  public void onThirdPartyLoginClick(String platform) {
    switch (platform) {
      case "qzone_sns":
        sendEvent("mobile_login_click_qq");
        break;
      case "weixin":
        sendEvent("mobile_login_click_weixin");
        break;
      case "sina_weibo":
        sendEvent("mobile_login_click_sinaweibo");
        break;
      case "qq_weibo":
        sendEvent("mobile_login_click_qqweibo");
        break;
      case "renren_sns":
        sendEvent("mobile_login_click_renren");
        break;
      case "flyme":
        sendEvent("mobile_login_flyme");
        break;
      case "huawei":
        sendEvent("mobile_login_huawei");
        break;
      case "telecom":
        sendEvent("mobile_login_click_telecom");
        break;
      default:
        break;
    }
    if ("weixin".equals(platform)
        && !WeixinUtils.isWeixinInstalled(getContext())) {
      if (hasView()) {
        getView().showToast(
            getContext().getString(R.string.toast_weixin_not_install));
      }
      return;
    }
    super.onThirdPartyLoginClick(platform);
  }

  /**
   * Checks in order: empty phone, invalid phone, empty code, invalid code. The first failure
   * reports to the view and no request is made; only when all pass does mobileLogin run with the
   * given captcha, which the confirm paths pass as null.
   */
  public void loginWithPhone(String phone, String code, String captcha, boolean isVoice) {
    if (TextUtils.isEmpty(phone)) {
      if (hasView()) {
        getView().showPhoneError();
      }
    } else if (!InputChecker.isMobileNumValid((CharSequence) phone)) {
      if (hasView()) {
        getView().showPhoneError();
      }
    } else if (TextUtils.isEmpty(code)) {
      if (hasView()) {
        getView()
            .showAuthCodeError(getContext().getString(R.string.account_auth_code_error));
      }
    } else if (!InputChecker.isAuthCodeValid((CharSequence) code)) {
      if (hasView()) {
        getView()
            .showAuthCodeError(getContext().getString(R.string.account_auth_code_error));
      }
    } else {
      super.mobileLogin(phone, code, captcha, isVoice);
    }
  }

  @Override
  public void onLoginStateChanged(boolean isLogin, int authType) {
    super.onLoginStateChanged(isLogin, authType);
    // Only a change to logged in notifies a login result. A logout reaches the base class only.
    if (isLogin) {
      notifyLoginResult(true);
    }
  }

  @Override
  protected void onLoginSuccess(String platform, UserApi.Result result) {
    // The success toast is skipped for two source values. The event name depends on quickLogin,
    // and onBindPhoneResult(true) then finishes the screen.
    if (!TextUtils.equals(source, "article_detail_pgc_like")
        && !TextUtils.equals(source, "phone_num_verify")) {
      ToastUtils.showToastText(getContext(), getContext().getResources().getString(
          R.string.account_login_success));
    }
    sendEvent(quickLogin ? "quick_login_success" : "mobile_login_success");
    EventTracker.onEvent("login_success", (JSONObject) null);
    if (hasView()) {
      getView().onBindPhoneResult(true);
    }
  }

  @Override
  protected void onLoginFailed(String tag, int code, String desc, Object extra) {
    // The view gets a failure result first, which re-enables confirm in the fragment. Then 1202 or
    // 1203 show the description as a code error and close any captcha, and a captcha error opens
    // the dialog with a CaptchaLoginCallback that resends a code rather than logging in. Anything
    // else logs login_fail and toasts.
    if (hasView()) {
      getView().onBindPhoneResult(false);
    }
    if (code == 1202 || code == 1203) {
      if (hasView()) {
        getView().showAuthCodeError(desc);
        getView().dismissCaptcha();
      }
    } else if (CaptchaUtils.isCaptchaError(code, extra)) {
      CaptchaResponse dialogInfo = (CaptchaResponse) extra;
      if (hasView()) {
        getView()
            .showCaptcha(dialogInfo.captcha, desc, dialogInfo.captchaType,
                new CaptchaLoginCallback(this, tag));
      }
    } else {
      EventTracker.onEvent("login_fail", (JSONObject) null);
      if (hasView()) {
        getView().showToast(desc);
        getView().dismissCaptcha();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels requests and the countdown so that no reply or tick reaches the torn-down screen,
    // then hides loading if a view remains.
    cancelPendingRequest();
    this.countdownTimer.cancel();
    if (hasView()) {
      getView().hideLoading();
    }
  }

  @Override
  public void onPresenterCreate(Bundle args, Bundle paramsBundle) {
    super.onPresenterCreate(args, paramsBundle);
    // Auto-send needs args with extra_auto_send_code true and a valid extra_mobile_num. Null args
    // or an invalid number send nothing.
    boolean autoSend = args != null && args.getBoolean("extra_auto_send_code");
    if (autoSend) {
      String phone = args.getString("extra_mobile_num");
      if (InputChecker.isMobileNumValid((CharSequence) phone)) {
        sendAuthCodeForPhone(phone);
      }
    }
  }
}
