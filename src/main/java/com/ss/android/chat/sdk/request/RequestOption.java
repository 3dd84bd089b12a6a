package com.ss.android.chat.sdk.request;

/**
 * How one request is sent: how long to wait for its answer (ms), how many times to send it again
 * when none comes, and whether its failure is reported quietly. getInstance gives a fresh option
 * with the defaults each time, so setting one request's option changes no other.
 */
public class RequestOption {
    private int timeout = 10000;
    private int retryCount = 0;
    private boolean silent = false;

    public static RequestOption getInstance() {
        return new RequestOption();
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
