/*
 * Replies synchronously with the JSON that SystemInfoUtil builds for the application context and
 * the host's game flag, with errMsg "getSystemInfoSync:ok" added to it.
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.util.StringUtil;
import com.tt.appbrand.util.SystemInfoUtil;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONObject;

/**
 * Synchronous "getSystemInfoSync": the same data as getSystemInfo.
 */
public class GetSystemInfoSyncCtrl extends SyncMsgCtrl {

    public GetSystemInfoSyncCtrl(String params) {
        super(params);
    }

    @Override
    public String act() {
        try {
            JSONObject json = SystemInfoUtil.getSystemInfo(AppbrandContext.getInst().getApplicationContext(),
                    AppbrandContext.getInst().isGame());
            // errMsg goes into the same object SystemInfoUtil returned, so it sits beside the info
            // fields.
            json.put("errMsg", buildErrorMsg(getName(), "ok"));
            return json.toString();
        } catch (Exception e) {
            // Any exception, including one from SystemInfoUtil, yields StringUtil.empty() instead
            // of a fail errMsg.
            return StringUtil.empty();
        }
    }

    @Override
    public String getName() {
        return "getSystemInfoSync";
    }
}
