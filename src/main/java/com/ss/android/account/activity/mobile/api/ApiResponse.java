package com.ss.android.account.activity.mobile.api;

import org.json.JSONObject;

/**
 * A failed sign-in service answer: {"message":"error","data":{error_code, description, captcha}}.
 * captcha is a base64 image when the service wants one typed before it goes on.
 */
public class ApiResponse {
    public int errorCode;
    public String description;
    public String captcha;
    public int scene;
    public int captchaType;

    public boolean hasCaptcha() {
        return captcha != null && captcha.length() > 0;
    }

    protected void read(JSONObject data, int scene) {
        this.errorCode = data.optInt("error_code");
        this.description = data.optString("description", null);
        this.captcha = data.optString("captcha", null);
        this.scene = scene;
        this.captchaType = scene;
    }
}
