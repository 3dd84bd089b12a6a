/*
 * Manages the captcha dialog for an activity. showCaptcha creates the dialog under the fragment
 * tag "captcha", or refreshes the existing dialog when that tag is already present. Refresh
 * requests go through AccountApi with an ImageCodeRequestCallback, which reports back through
 * updateCaptcha. dismissCaptcha closes the dialog and cancels the pending request callback.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.json.JSONException;
import org.json.JSONObject;

import com.ss.android.account.customview.dialog.CaptchaHelper;
import com.ss.android.account.v2.api.ApiCallback;
import com.ss.android.common.event.EventTracker;

public class CaptchaPresenter {
    /**
     * Holds the activity given to the constructor. It supplies the support fragment manager, and
     * the request callback checks it with isFinishing.
     */
    android.support.v4.app.FragmentActivity fragmentManager;
    private com.ss.android.account.v2.api.AccountApi requestHelper;

    private CaptchaDialogFragment captchaDialog;
    private ApiCallback<String> imageCodeCallback;

    public CaptchaPresenter(FragmentActivity fragmentManager) {
        this.fragmentManager = fragmentManager;
        requestHelper = new com.ss.android.account.v2.api.AccountApi(fragmentManager);
    }
    private void trackEvent(String type) {
        JSONObject extraData = new JSONObject();
        try {
            extraData.put("position", "register");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.onEvent(type, extraData);
    }

    public void dismissCaptcha() {
        if (captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
        }
        if (imageCodeCallback != null) {
            // The pending image request callback is cancelled and dropped together with the
            // dialog.
            imageCodeCallback.cancel();
            imageCodeCallback = null;
        }
    }

    void requestSendCode(int scenario) {
        // Each refresh stores a new callback, so dismissCaptcha cancels the latest request.
        imageCodeCallback = new ImageCodeRequestCallback(this);
        requestHelper.refreshCaptcha(scenario, imageCodeCallback);
    }

    public void updateCaptcha(String captchaData, String errorMsg) {
        if (captchaDialog != null) {
            FragmentManager fragmentManager = this.fragmentManager.getSupportFragmentManager();
            Fragment dialogFragment = fragmentManager.findFragmentByTag("captcha");
            // Updates only while the presenter's dialog is set and the fragment manager still
            // finds a fragment tagged "captcha".
            if (dialogFragment != null) {
                captchaDialog.refreshCaptcha(captchaData, errorMsg);
            }
        }
    }

    public void showCaptcha(String image, String message, int scenario, CaptchaHelper.OnCaptchaInputListener captchaListener) {
        FragmentManager fragmentManager = this.fragmentManager.getSupportFragmentManager();
        //如果captcha在显示的时候点击直接刷新
        Fragment dialogFragment = fragmentManager.findFragmentByTag("captcha");
        if (dialogFragment == null) {
            trackEvent("send_image_code");
            captchaDialog = CaptchaDialogFragment.newInstance(image, scenario, new CaptchaDialogCallback(this, captchaListener, scenario));
            captchaDialog.show(fragmentManager, "captcha");
        } else {
            // A second showCaptcha while the dialog is up is tracked as image_code_false and
            // replaces the image and the error message in place.
            trackEvent("image_code_false");
            updateCaptcha(image, message);
        }
    }
}
