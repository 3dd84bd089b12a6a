/*
 * Manages one image captcha dialog for a FragmentActivity, found in its fragment manager under the
 * tag "captcha". showCaptcha creates and shows the dialog the first time; if one is already
 * attached, it logs a failed-code event and updates that dialog instead. A refresh from the dialog
 * goes through requestSmsCode, and its ImageCodeCallback feeds the new image back through
 * refreshCaptcha. dismissCaptcha closes the dialog and cancels the in-flight image request.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.support.v4.app.FragmentActivity;

import com.ss.android.account.customview.captcha.CaptchaUtils;
import com.ss.android.account.v2.api.ApiCallback;
import com.ss.android.account.v2.api.CaptchaApi;
import com.ss.android.common.event.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaDialogHelper {
  FragmentActivity activity;
  private CaptchaDialog captchaDialog;
  private CaptchaApi smsRequester;
  /**
   * Holds the latest image-code request so that dismissCaptcha can cancel it. Each requestSmsCode
   * call replaces it.
   */
  private ApiCallback<String> codeRequest;

  public CaptchaDialogHelper(FragmentActivity activity) {
    this.activity = activity;
    this.smsRequester = new CaptchaApi(activity);
  }

  private void reportCaptchaEvent(String tag) {
    JSONObject obj = new JSONObject();
    try {
      obj.put("position", "setting");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    EventTracker.onEvent(tag, obj);
  }

  /**
   * Both fields are nulled after use, so a repeated call does nothing and the next showCaptcha
   * builds a fresh dialog.
   */
  public void dismissCaptcha() {
    if (this.captchaDialog != null) {
      this.captchaDialog.dismiss();
      this.captchaDialog = null;
    }
    if (this.codeRequest != null) {
      this.codeRequest.cancel();
      this.codeRequest = null;
    }
  }

  void requestSmsCode(int codeType) {
    this.codeRequest = new ImageCodeCallback(this);
    this.smsRequester.requestCaptcha(codeType, this.codeRequest);
  }

  public void refreshCaptcha(String registerUrl, String message) {
    // The dialog is updated only while the helper still holds it and the fragment manager still
    // finds it under the tag; otherwise the new image is dropped.
    if (this.captchaDialog != null && this.activity.getSupportFragmentManager().findFragmentByTag("captcha") != null) {
      this.captchaDialog.updateCaptcha(registerUrl, message);
      return;
    }
  }

  public void showCaptcha(String message, String registerUrl, int settingType,
      CaptchaUtils.OnCaptchaInputListener callback) {
    // The tag lookup, not the captchaDialog field, decides between a first show and a retry on an
    // open dialog.
    if (this.activity.getSupportFragmentManager().findFragmentByTag("captcha") == null) {
      reportCaptchaEvent("send_image_code");
      this.captchaDialog = CaptchaDialog.newInstance(message, settingType, new CaptchaDialogCallback(this, callback, settingType));
      this.captchaDialog.show(this.activity.getSupportFragmentManager(), "captcha");
    } else {
      reportCaptchaEvent("image_code_false");
      refreshCaptcha(message, registerUrl);
    }
  }
}
