package com.ss.android.account.activity.mobile.response;

/**
 * The error answer to sending an SMS code.
 */
public class SendCodeResponse extends CaptchaResponse {
}
