/*
 * Treats a server error code as an account error only when it is exactly 2007 or 2008.
 */
package com.ss.android.article.lite.zhenzhen.util;

public class ErrorCodeUtils {
    public static boolean isAccountErrorCode(int errorCode) {
        return errorCode == 2007 || errorCode == 2008;
    }
}
