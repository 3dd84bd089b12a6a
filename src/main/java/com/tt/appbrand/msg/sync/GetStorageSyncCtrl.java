/*
 * Answers the synchronous storage read. It takes "key" from the JSON params and looks it up in
 * Storage. The reply carries errMsg "getStorageSync:ok" with data and dataType, or
 * "getStorageSync:fail data not found" when nothing is stored.
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.storage.Storage;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONObject;

/**
 * Synchronous "getStorageSync"; params like {"key": "k"}. The reply carries data and dataType.
 */
public class GetStorageSyncCtrl extends SyncMsgCtrl {

    public GetStorageSyncCtrl(String params) {
        super(params);
    }

    @Override
    public String act() {
        try {
            // optString yields "" for an absent key, so a missing key is looked up as the empty
            // key instead of failing.
            String key = new JSONObject(mParams).optString("key");
            JSONObject value = Storage.getValue(key);
            JSONObject json = new JSONObject();
            if (value == null) {
                json.put("errMsg", buildErrorMsg(getName(), "fail data not found"));
            } else {
                json.put("errMsg", buildErrorMsg(getName(), "ok"));
                json.put("data", value.optString("data"));
                json.put("dataType", value.optString("dataType"));
            }
            return json.toString();
        } catch (Exception e) {
            // Malformed params JSON ends here, and the caller gets StringUtil.empty() instead of
            // an errMsg JSON.
            return StringUtil.empty();
        }
    }

    @Override
    public String getName() {
        return "getStorageSync";
    }
}
