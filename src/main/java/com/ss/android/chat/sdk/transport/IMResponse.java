package com.ss.android.chat.sdk.transport;

import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;
import com.ss.android.chat.sdk.request.RequestManager;
import com.ss.android.chat.sdk.request.RequestOption;

/**
 * One exchange with the IM server: the request sent (null for a server notify), the response or
 * notify received, and how it went (error code, HTTP status of the fallback, retries, timings in
 * ms). RequestManager hands it to IMManager's handler once it is answered or has failed.
 */
public class IMResponse {
    private final RequestMessage request;
    private final RequestOption option;
    private ResponseMessage response;
    private int cmd;
    private boolean error;
    private int errorCode;
    private int httpCode;
    private String httpDesc;
    private int retryCount;
    /** When the request was first sent (ms); IMManager turns it into the elapsed time. */
    public long startTime;
    /** Time on the wire of the last attempt. */
    public long netCost;
    /** Time from the first send to the answer. */
    public long totalCost;
    long lastSendTime;

    public IMResponse(RequestMessage request, RequestOption option) {
        this.request = request;
        this.option = option != null ? option : RequestOption.getInstance();
        this.cmd = request != null ? request.getCommand() : 0;
    }

    public RequestMessage getRequest() {
        return request;
    }

    public RequestOption getOption() {
        return option;
    }

    public ResponseMessage getResponse() {
        return response;
    }

    public void setResponse(ResponseMessage response) {
        this.response = response;
        if (response != null && cmd == 0) {
            cmd = response.getCommand();
        }
    }

    /** The command: of the request, or of the notify when there is no request. */
    public int getCmd() {
        return cmd;
    }

    /** Same as getCmd. */
    public int getType() {
        return cmd;
    }

    public boolean isError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setError(int errorCode) {
        this.error = true;
        this.errorCode = errorCode;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getHttpDesc() {
        return httpDesc;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void incRetryCount() {
        retryCount++;
    }

    public void markSent() {
        long now = System.currentTimeMillis();
        if (startTime <= 0) {
            startTime = now;
        }
        lastSendTime = now;
    }

    public void markAnswered() {
        long now = System.currentTimeMillis();
        netCost = lastSendTime > 0 ? now - lastSendTime : 0;
        totalCost = startTime > 0 ? now - startTime : 0;
    }

    /**
     * The HTTP fallback failed: code is the HTTP status (or 1000 for an I/O failure). The exchange
     * ends as an error.
     */
    public void onError(int code, String desc) {
        httpCode = code;
        httpDesc = desc;
        setError(code);
        RequestManager.getInstance().onFailed(this);
    }

    @Override
    public String toString() {
        return "IMResponse{cmd=" + cmd + ", seq=" + (request != null ? request.getSequenceId() : -1)
                + ", error=" + error + ", errorCode=" + errorCode + ", retry=" + retryCount + "}";
    }
}
