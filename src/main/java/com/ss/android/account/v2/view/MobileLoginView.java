package com.ss.android.account.v2.view;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.account.customview.captcha.CaptchaUtils;

/**
 * A screen that verifies a phone number with an SMS code.
 */
public interface MobileLoginView extends MvpView {
    void setPhoneNum(String phone);

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showCaptcha(String captcha, String message, int scene, CaptchaUtils.OnCaptchaInputListener listener);

    void dismissCaptcha();
}
