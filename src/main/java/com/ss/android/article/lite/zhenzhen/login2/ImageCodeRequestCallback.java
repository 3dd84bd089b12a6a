/*
 * Handles a captcha refresh response. On success it swaps in the new image when one came back and
 * shows the message as an image toast; on failure it shows the error with no image.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.activity.mobile.response.CaptchaResponse;
import com.ss.android.account.v2.api.ApiCallback;
import com.ss.android.im.R;

class ImageCodeRequestCallback extends ApiCallback<String> {
    final CaptchaPresenter presenter;

    ImageCodeRequestCallback(CaptchaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int action, String message, Object data) {
        CaptchaResponse response = (CaptchaResponse) data;
        if (response.hasCaptcha()) {
            presenter.updateCaptcha(response.captcha, message);
        }

        // The toast is skipped once the activity is finishing.
        if (!presenter.fragmentManager.isFinishing()) {
            DimensionUtils.showImageToast(presenter.fragmentManager, R.drawable.close_popup_textpage, message);
        }
    }

    @Override
    public void onFailure(String error) {
        presenter.updateCaptcha("", error);
    }
}
