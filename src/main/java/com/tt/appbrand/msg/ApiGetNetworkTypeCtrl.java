/*
 * Reports the current network type. act asks NetUtil for it and makeMsg wraps it with an "ok"
 * status, so this call never sends a fail message.
 */
package com.tt.appbrand.msg;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.util.NetUtil;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONObject;

public class ApiGetNetworkTypeCtrl extends ApiHandler {

    public ApiGetNetworkTypeCtrl(String mArgs, int mCallBackId) {
        super(mArgs, mCallBackId);
    }

    @Override
    public void act() {
        String networkType = NetUtil.getNewNetType(AppbrandContext.getInst().getApplicationContext());
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(networkType));
    }

    @Override
    public String getActionName() {
        return "getNetworkType";
    }

    String makeMsg(String networkType) {
        try {
            JSONObject data = new JSONObject();
            data.put(KEY_ERROR_MSG, buildErrorMsg(getActionName(), CALLBACK_OK));
            // The value is passed on as NetUtil returns it, and a null value would drop the
            // "networkType" key, since JSONObject.put with null removes the mapping.
            data.put("networkType", networkType);

            return data.toString();
        } catch (Exception e) {

        }

        // Reached only if a put throws.
        return StringUtil.empty();
    }
}
