package com.tt.appbrand.msg.sync;

/**
 * An api the JS core calls synchronously: act() runs on the caller's thread and its string is
 * the reply.
 */
public abstract class SyncMsgCtrl {
    protected String mParams;

    public SyncMsgCtrl(String params) {
        mParams = params;
    }

    public abstract String act();

    public abstract String getName();

    protected String buildErrorMsg(String api, String status) {
        return api + ":" + status;
    }
}
