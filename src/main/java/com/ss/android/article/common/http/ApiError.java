package com.ss.android.article.common.http;

/**
 * An API answer that reports an error: its code and the tip to show the user.
 */
public class ApiError extends RuntimeException {
    public final int mErrorCode;
    public final String mErrorTips;

    public ApiError(int errorCode, String errorTips) {
        super("api error " + errorCode + ": " + errorTips);
        mErrorCode = errorCode;
        mErrorTips = errorTips;
    }
}
