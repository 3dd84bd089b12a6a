package com.ss.android.account.activity.mobile.response;

import org.json.JSONObject;

/**
 * The error answer of a phone request (send code, login, captcha refresh), read from its data.
 */
public class SendCodeResponse extends CaptchaResponse {

    public static SendCodeResponse parse(JSONObject data, int scene) {
        SendCodeResponse r = new SendCodeResponse();
        r.read(data, scene);
        return r;
    }
}
