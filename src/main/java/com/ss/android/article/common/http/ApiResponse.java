package com.ss.android.article.common.http;

/**
 * A server answer that carries an error code (above 0 on failure) and a tip to show the user.
 */
public interface ApiResponse {
    int getErrorCode();

    String getErrorTips();
}
