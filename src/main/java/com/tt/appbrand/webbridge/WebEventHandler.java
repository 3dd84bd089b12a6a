/*
 * Abstract base for web bridge event handlers. The constructor stores the raw argument string, the
 * callback id and the render target, and each subclass's act() reads these to produce its reply
 * string.
 */
package com.tt.appbrand.webbridge;

import com.tt.appbrand.WebViewManager;

/**
 * Web事件处理基类
 */

public abstract class WebEventHandler {
    public String mArgs;
    public int mCallBackId;
    public WebViewManager.IRender mRender;

    public WebEventHandler(WebViewManager.IRender render, String args, int callBackId) {
        mArgs = args;
        mCallBackId = callBackId;
        mRender = render;
    }

    public abstract String act();

    //构建返回错误信息
    public String buildErrorMsg(String methodName, String res) {
        // Joins the two parts with a colon, e.g. ("insertContainer", "ok") gives
        // "insertContainer:ok".
        StringBuilder errMsg = new StringBuilder(methodName);
        errMsg.append(":").append(res);
        return errMsg.toString();
    }
}
