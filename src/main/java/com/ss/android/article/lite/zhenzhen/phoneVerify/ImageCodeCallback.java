/*
 * Receives the result of an image-captcha request and pushes it into the dialog through the
 * helper. On success the new image goes in with an empty message. On error, a captcha carried in
 * the reply is applied and the error message is toasted.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.activity.mobile.response.CaptchaResponse;
import com.ss.android.account.v2.api.ApiCallback;
import com.ss.android.im.R;

class ImageCodeCallback extends ApiCallback<String> {
    final CaptchaDialogHelper helper;

    ImageCodeCallback(CaptchaDialogHelper captchaDialogHelper) {
        this.helper = captchaDialogHelper;
    }

    @Override
    public void onError(int error, String message, Object extra) {
        // extra must be a non-null CaptchaResponse, because both the cast and hasCaptcha rely on
        // it.
        CaptchaResponse dialogInfo = (CaptchaResponse) extra;
        if (dialogInfo.hasCaptcha()) {
            this.helper.refreshCaptcha(dialogInfo.captcha, message);
        }
        // The toast is skipped once the activity is finishing, since it is shown against that
        // activity.
        if (!this.helper.activity.isFinishing()) {
            DimensionUtils.showToastWithIcon(this.helper.activity, R.drawable.close_popup_textpage, message);
        }
    }

    @Override
    public void onSuccess(String captcha) {
        this.helper.refreshCaptcha(captcha, "");
    }
}
