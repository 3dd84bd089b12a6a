/*
 * Answers the getBiuUserInfo call from the mini-app bridge. act() builds a JSON reply from the
 * current user info held by BiuManager and passes it, with the call's callback id, to the V8
 * bridge's invokeApi. Instances come from BiuUserInfoHandlerProvider, whose shared Gson does the
 * serialising.
 */
package com.tt.appbrandimpl.handler;

import com.ss.android.biu.BiuManager;
import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.msg.ApiHandler;

import org.json.JSONException;
import org.json.JSONObject;

class BiuUserInfoApiHandler extends ApiHandler {
    final BiuUserInfoHandlerProvider owner;

    BiuUserInfoApiHandler(BiuUserInfoHandlerProvider biuUserInfoHandlerProvider, String name, int callBackId) {
        super(name, callBackId);
        this.owner = biuUserInfoHandlerProvider;
    }

    @Override
    public void act() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errMsg", buildErrorMsg("getBiuUserInfo", "ok"));
            // The user info goes in as a JSON string made by Gson, not as a nested JSON object.
            jsonObject.put("userinfo", BiuUserInfoHandlerProvider.gson.toJson(BiuManager.getInstance().getUserInfo()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even when a put failed, and the reply then lacks any key not yet added.
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, jsonObject.toString());
    }

    @Override
    public String getActionName() {
        return "getBiuUserInfo";
    }
}
