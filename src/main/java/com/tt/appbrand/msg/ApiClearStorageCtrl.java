/*
 * Answers clearStorage by calling Storage.clearStorage and sending its boolean outcome back
 * through the V8 JS bridge under the callback id. The reply is a JSON object whose errMsg reads ok
 * or fail.
 */
package com.tt.appbrand.msg;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.storage.Storage;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClearStorageCtrl extends ApiHandler {

    private static final String API = "clearStorage";

    public ApiClearStorageCtrl(String args, int callBackId) {
        super(args, callBackId);
    }

    private String makeMsg(boolean success) {
        String result;
        try {
            JSONObject jsonObject = new JSONObject();
            if (success) {
                jsonObject.put("errMsg", buildErrorMsg(API, "ok"));
            } else {
                jsonObject.put("errMsg", buildErrorMsg(API, "fail"));
            }
            result = jsonObject.toString();
        } catch (JSONException e) {
            // If building the JSON fails, the callback is still sent, carrying StringUtil.empty().
            result = StringUtil.empty();
        }
        return result;
    }

    @Override
    public void act() {
        // The reply is sent only after clearing returns, so its status reflects the finished call.
        boolean success = Storage.clearStorage();
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(success));
    }

    @Override
    public String getActionName() {
        return API;
    }
}
