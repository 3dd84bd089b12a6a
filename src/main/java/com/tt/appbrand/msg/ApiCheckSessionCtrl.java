/*
 * Answers the checkSession call by reading the "session" entry from the application's memory cache
 * and reporting whether a non-empty value is present. act computes that flag, makeMsg turns it
 * into a JSON object whose errMsg is built by buildErrorMsg, and the result goes back through the
 * V8 JS bridge under the caller's callback id.
 */
package com.tt.appbrand.msg;

import android.text.TextUtils;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.AppBrandLogger;

import org.json.JSONObject;

/**
 * 检测内存中是否保存了session
 */
public class ApiCheckSessionCtrl extends ApiHandler {
    private static final String TAG = "ApiCheckSessionCtrl";
    private static final String API = "checkSession";

    public ApiCheckSessionCtrl(String args, int callBackId) {
        super(args, callBackId);
    }

    @Override
    public void act() {
        boolean isLogin;
        Object result = AppbrandApplication.getInst().getMemoryCache().get("session");
        // A value counts as a session only if it is non-null and its toString() is non-empty, so
        // an empty string stored under "session" reports fail.
        isLogin = result != null && !TextUtils.isEmpty(result.toString());
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(isLogin));
    }

    @Override
    public String getActionName() {
        return API;
    }

    String makeMsg(boolean isLogin) {
        String result;
        try {
            JSONObject jsonObject = new JSONObject();
            if (isLogin) {
                jsonObject.put("errMsg", buildErrorMsg(API, "ok"));
            } else {
                jsonObject.put("errMsg", buildErrorMsg(API, "fail"));
            }
            result = jsonObject.toString();
        } catch (Exception e) {
            AppBrandLogger.e(TAG,"");
            // If building the JSON throws, the callback still fires, carrying StringUtil.empty()
            // as its payload.
            result = StringUtil.empty();
        }
        return result;
    }


}
