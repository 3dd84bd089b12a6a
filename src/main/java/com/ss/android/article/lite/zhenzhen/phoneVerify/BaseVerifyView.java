package com.ss.android.article.lite.zhenzhen.phoneVerify;

/**
 * Told how binding the verified number to the account ended.
 */
public interface BaseVerifyView {
    void onBindPhoneResult(boolean success);
}
