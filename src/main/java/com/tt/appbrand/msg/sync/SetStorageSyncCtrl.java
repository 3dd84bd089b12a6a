/*
 * Stores one key synchronously. Key, data and dataType from the params go to Storage.setValue, and
 * the reply's errMsg is "setStorageSync:ok" or "setStorageSync:fail".
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.storage.Storage;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONObject;

/**
 * Synchronous "setStorageSync"; params like {"key": "k", "data": "v", "dataType": "String"}.
 */
public class SetStorageSyncCtrl extends SyncMsgCtrl {

    public SetStorageSyncCtrl(String params) {
        super(params);
    }

    @Override
    public String act() {
        try {
            JSONObject params = new JSONObject(mParams);
            String key = params.optString("key");
            // An empty or absent key short-circuits to fail without touching Storage. data and
            // dataType default to "", so {"key":"k"} stores data "" with dataType "".
            boolean saved = key.length() > 0
                    && Storage.setValue(key, params.optString("data"), params.optString("dataType"));
            JSONObject json = new JSONObject();
            json.put("errMsg", buildErrorMsg(getName(), saved ? "ok" : "fail"));
            return json.toString();
        } catch (Exception e) {
            return StringUtil.empty();
        }
    }

    @Override
    public String getName() {
        return "setStorageSync";
    }
}
