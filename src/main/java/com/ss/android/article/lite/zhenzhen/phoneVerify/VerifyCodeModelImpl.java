package com.ss.android.article.lite.zhenzhen.phoneVerify;

/**
 * The phone verify screen's {@link VerifyCodeModel}.
 */
public class VerifyCodeModelImpl implements VerifyCodeModel {
}
