package com.ss.android.article.lite.zhenzhen.login;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.account.customview.dialog.CaptchaHelper;

/**
 * What the older login screen shows of a login: its end, and the captcha the service asks for.
 */
public interface BaseView extends MvpView {
    /** autoRefresh true checks the inputs again a moment later, false at once. */
    void onLoginResult(boolean autoRefresh);

    void onCaptchaRequired(String captcha, String message, int captchaType, CaptchaHelper.CaptchaCallback callback);

    void dismissCaptcha();
}
