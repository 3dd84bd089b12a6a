package com.ss.android.account.activity.mobile.response;

import com.ss.android.account.activity.mobile.model.CaptchaResult;
import org.json.JSONObject;

/**
 * The error (or captcha refresh) answer of the phone verify screen; captchaType is its scene.
 */
public class CaptchaResponse extends CaptchaResult {
    public int captchaType;

    public static CaptchaResponse parse(JSONObject data, int scene) {
        CaptchaResponse r = new CaptchaResponse();
        r.read(data, scene);
        r.captchaType = scene;
        return r;
    }
}
