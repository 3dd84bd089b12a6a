/*
 * Reports Storage's current keys and used size in KB together with the fixed limit, plus an ok
 * errMsg. Any exception while building the reply, including one from Storage, gives the empty
 * string instead of a fail message.
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.storage.Storage;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Synchronous "getStorageInfoSync": the stored keys, the size used and the limit, in KB.
 */
public class GetStorageInfoSyncCtrl extends SyncMsgCtrl {

    public GetStorageInfoSyncCtrl(String params) {
        super(params);
    }

    @Override
    public String act() {
        try {
            JSONObject json = new JSONObject();
            json.put("keys", new JSONArray(Storage.getKeys()));
            json.put("currentSize", Storage.getCurrentSizeKb());
            json.put("limitSize", Storage.LIMIT_SIZE_KB);
            json.put("errMsg", buildErrorMsg(getName(), "ok"));
            return json.toString();
        } catch (Exception e) {
            return StringUtil.empty();
        }
    }

    @Override
    public String getName() {
        return "getStorageInfoSync";
    }
}
