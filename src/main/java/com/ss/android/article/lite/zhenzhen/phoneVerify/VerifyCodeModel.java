package com.ss.android.article.lite.zhenzhen.phoneVerify;

/**
 * The verification code state of the phone verify screen.
 */
public interface VerifyCodeModel {
}
