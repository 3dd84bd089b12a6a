package com.tt.appbrandimpl.hostdata;

import android.database.Cursor;
import android.text.TextUtils;

import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.HostCallHelper;
import com.tt.appbrandhost.host.AppLaunchInfo;
import com.tt.appbrandhost.host_bridge.CrossProcessHelper;

import java.util.List;

/**
 * "hostAction" from a mini app process: values are (action, params, process flag, callback id).
 * "appbrand_open" marks the launch time; "hackathonPayment" is answered through the process's
 * receiver. Payment is not part of this app, so it always answers "fail" (unpaid).
 */
public class CommonHostDataHandler implements CrossProcessHelper.HostDataHandler {
    private static final String TAG = "CommonHostDataHandler";

    @Override
    public Cursor action(int count, List<String> values) {
        if (count != 4 || values == null || values.size() < 4) {
            return null;
        }
        String action = values.get(0);
        String process = values.get(2);
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "hostAction " + action + " from " + process);
        }
        if (TextUtils.equals(action, "appbrand_open")) {
            AppLaunchInfo.startTime = System.currentTimeMillis();
        } else if (TextUtils.equals(action, "hackathonPayment")) {
            try {
                HostCallHelper.callRemote(process, Integer.parseInt(values.get(3)), "fail");
            } catch (NumberFormatException e) {
                AppBrandLogger.e(TAG, "bad callback id", e);
            }
        }
        return null;
    }

    @Override
    public String getType() {
        return "hostAction";
    }
}
