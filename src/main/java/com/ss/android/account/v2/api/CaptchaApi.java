package com.ss.android.account.v2.api;

import android.content.Context;

/**
 * The captcha refresh of the phone screens.
 */
public class CaptchaApi extends AccountApi {

    public CaptchaApi(Context context) {
        super(context);
    }

    public void requestCaptcha(int scene, ApiCallback<String> callback) {
        refreshCaptcha(scene, callback);
    }
}
