/*
 * Declares an empty public class with no members or behavior.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

public class PhoneVerifyPlaceholder {
}
