package com.ss.android.account.v2.callback;

import com.ss.android.account.v2.api.ApiCallback;

/**
 * An ApiCallback for sending an SMS code, with the send-code names for success and failure.
 */
public abstract class AccountCallback<T> extends ApiCallback<T> {

    public abstract void onSendCodeSuccess(T result);

    public abstract void onSendCodeFailed(int errorCode, String errorMsg, Object extra);

    @Override
    public void onSuccess(T result) {
        onSendCodeSuccess(result);
    }

    @Override
    public void onError(int error, String message, Object data) {
        onSendCodeFailed(error, message, data);
    }
}
