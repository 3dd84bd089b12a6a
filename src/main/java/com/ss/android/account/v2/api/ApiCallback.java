package com.ss.android.account.v2.api;

/**
 * Result of one account request, delivered on the main thread unless cancelled first. A success
 * comes as onSuccess(result) and as onSuccess(0, message, response); a failure as
 * onError(code, message, response) and onFailure(message). Callers implement the forms they read.
 */
public abstract class ApiCallback<T> {
    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void onSuccess(T result) {
    }

    public void onSuccess(int action, String message, Object data) {
    }

    public void onError(int error, String message, Object data) {
    }

    public void onFailure(String error) {
    }
}
