/*
 * Removes one storage key synchronously and replies "removeStorageSync:ok" when Storage reports
 * the removal, else "removeStorageSync:fail".
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.storage.Storage;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONObject;

/**
 * Synchronous "removeStorageSync"; params like {"key": "k"}. A key not stored fails.
 */
public class RemoveStorageSync extends SyncMsgCtrl {

    public RemoveStorageSync(String params) {
        super(params);
    }

    @Override
    public String act() {
        try {
            // removeStorage returns false for a key not stored, so removing the same key twice
            // answers ok, then fail.
            boolean removed = Storage.removeStorage(new JSONObject(mParams).optString("key"));
            JSONObject json = new JSONObject();
            json.put("errMsg", buildErrorMsg(getName(), removed ? "ok" : "fail"));
            return json.toString();
        } catch (Exception e) {
            return StringUtil.empty();
        }
    }

    @Override
    public String getName() {
        return "removeStorageSync";
    }
}
