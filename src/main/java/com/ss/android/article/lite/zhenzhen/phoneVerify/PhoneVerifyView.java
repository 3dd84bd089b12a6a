/*
 * Adds the countdown, field errors and code-sent panel to the base login and verify views.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import com.ss.android.account.v2.view.MobileLoginView;

public interface PhoneVerifyView extends MobileLoginView, BaseVerifyView {
    void showCountdown(int seconds);

    void showAuthCodeError(String errorMsg);

    void showPhoneError();

    void showCodeSent();
}
