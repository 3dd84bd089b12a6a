/*
 * Answers the monitor's request for common parameters with a fresh map, which CommonParamsHolder
 * fills on every call.
 */
package com.ss.android.newmedia;

import com.bytedance.common.utility.CommonParamsHolder;
import com.bytedance.framwork.core.monitor.MonitorCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the monitor the app's common parameters.
 */
class MonitorInitCallback implements MonitorCommon.CommonParams {

    @Override
    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        // False is the same flag that TtnetApiListener passes as isApi, so this asks for the set
        // of parameters used outside API calls.
        CommonParamsHolder.putCommonParams(params, false);
        return params;
    }
}
