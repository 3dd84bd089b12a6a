/*
 * Keeps at most one captcha dialog on screen under the "captcha" fragment tag. showCaptcha creates
 * it the first time, and later calls only swap its captcha. The dialog's refresh button comes back
 * through requestCaptchaImage, whose CaptchaImageCallback feeds updateCaptcha. dismiss closes the
 * dialog and cancels any image request still in flight.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.support.v4.app.FragmentActivity;

import com.ss.android.account.customview.dialog.CaptchaHelper;
import com.ss.android.account.v2.api.ApiCallback;
import com.ss.android.account.v2.api.CaptchaApi;

public class CaptchaController {

    private CaptchaApi captchaRequester;
    private ApiCallback<String> captchaImageCallback;
    private CaptchaDialog captchaDialog;
    FragmentActivity activity;

    public CaptchaController(FragmentActivity activity) {
        this.activity = activity;
        captchaRequester = new CaptchaApi(activity);
    }

    public void showCaptcha(final String captchaId, String captchaUrl, int captchaType,
                            final CaptchaHelper.CaptchaCallback callback) {
        // The fragment-manager tag decides whether a dialog is already showing. When one is, only
        // its captcha id and url are replaced.
        if (activity.getSupportFragmentManager().findFragmentByTag("captcha") == null) {
            captchaDialog = CaptchaDialog
                    .newInstance(captchaId, captchaType, new CaptchaDialogCallback(this, callback, captchaType));
            captchaDialog.show(activity.getSupportFragmentManager(), "captcha");
        } else {
            updateCaptcha(captchaId, captchaUrl);
        }
    }

    public void updateCaptcha(String captchaId, String captchaUrl) {
        // Both checks are needed: the field is null after dismiss, and the tag lookup skips a
        // dialog that is no longer attached.
        if (captchaDialog != null && activity.getSupportFragmentManager().findFragmentByTag("captcha") != null) {
            captchaDialog.setCaptcha(captchaId, captchaUrl);
        }
    }

    public void dismiss() {
        if (captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
        }
        if (captchaImageCallback != null) {
            captchaImageCallback.cancel();
            captchaImageCallback = null;
        }
    }

    void requestCaptchaImage(int captchaType) {
        // Keeping this callback lets dismiss cancel it, so a late image response does not reach a
        // closed dialog.
        captchaImageCallback = new CaptchaImageCallback(this);
        captchaRequester.refreshCaptcha(captchaType, captchaImageCallback);
    }
}
