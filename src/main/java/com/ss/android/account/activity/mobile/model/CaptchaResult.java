package com.ss.android.account.activity.mobile.model;

import com.ss.android.account.activity.mobile.api.ApiResponse;

/**
 * The error answer of the login screens: its captcha image and the scene to refresh it for.
 */
public class CaptchaResult extends ApiResponse {
}
