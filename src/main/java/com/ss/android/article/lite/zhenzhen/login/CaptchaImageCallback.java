/*
 * Receives the result of a captcha image refresh. On success the new value goes to updateCaptcha.
 * On error, any captcha carried by the response updates the dialog, and the message is toasted
 * while the activity is still alive.
 */
package com.ss.android.article.lite.zhenzhen.login;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.activity.mobile.api.ApiResponse;
import com.ss.android.account.v2.api.ApiCallback;
import com.ss.android.im.R;

class CaptchaImageCallback extends ApiCallback<String> {

    final CaptchaController controller;

    CaptchaImageCallback(CaptchaController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int error, String msg, Object data) {
        // The error data is cast without a check, so this callback expects an ApiResponse as data.
        final ApiResponse result = (ApiResponse) data;
        if (result.hasCaptcha()) {
            controller.updateCaptcha(result.captcha, msg);
        }
        if (!controller.activity.isFinishing()) {
            DimensionUtils.showImageToast(controller.activity, R.drawable.close_popup_textpage, msg);
        }
    }

    @Override
    public void onSuccess(String captchaUrl) {
        controller.updateCaptcha(captchaUrl, "");
    }
}
