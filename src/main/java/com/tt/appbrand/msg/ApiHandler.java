/*
 * Base for the script API call handlers. It holds the raw JSON argument string and the callback id
 * that every reply must carry, and it defines the act entry point and the "name:status" errMsg
 * format. A handler whose shouldHandleActivityResult returns true is registered with the
 * application at construction, and is unregistered once handleActivityResult reports the result as
 * handled.
 */
package com.tt.appbrand.msg;

import android.content.Intent;

import com.tt.appbrand.AppbrandApplication;

/**
 * Api调用处理器
 */
public abstract class ApiHandler {
    /**
     * Api调用参数
     */
    public String mArgs;
    /**
     * Api调用id
     */
    public int mCallBackId;

    protected static final String CALLBACK_FAIL = "fail";
    protected static final String CALLBACK_OK = "ok";

    protected static final String KEY_ERROR_MSG = "errMsg";

    public ApiHandler(String args, int callbackId) {
        this.mArgs = args;
        this.mCallBackId = callbackId;
        // This runs inside the superclass constructor, before subclass field initializers, so an
        // override must not depend on subclass fields.
        if (shouldHandleActivityResult()) {
            AppbrandApplication.getInst().registerActivityResultApiHandler(this);
        }
    }

    public abstract String getActionName();

    public abstract void act();

    /**
     * For example, buildErrorMsg("getLocation", "ok") returns "getLocation:ok".
     */
    protected String buildErrorMsg(String API, String errStatus) {
        return API + ":" + errStatus;
    }

    public boolean canOverride() {
        return true;
    }


    protected boolean shouldHandleActivityResult() {
        return false;
    }

    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Passes an activity result to this handler and unregisters it once handled.
     * @return whether the result was handled
     */
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A false return leaves the handler registered, so it still receives later results.
        boolean ret = handleActivityResult(requestCode, resultCode, data);
        if (ret) {
            AppbrandApplication.getInst().unregisterActivityResultApiHandler(this);
        }
        return ret;
    }
}
