package com.ss.android.account.activity.mobile.response;

import com.ss.android.account.activity.mobile.model.CaptchaResult;

/**
 * The error (or captcha refresh) answer of the phone verify screen; captchaType is its scene.
 */
public class CaptchaResponse extends CaptchaResult {
}
