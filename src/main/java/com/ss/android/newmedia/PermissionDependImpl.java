/*
 * Turns each refused permission into a "permission_denied" app event that carries the permission
 * name; the activity that was refused is not used.
 */
package com.ss.android.newmedia;

import android.app.Activity;

import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs each permission the user refuses.
 */
class PermissionDependImpl implements PermissionManager.Depend {
    final NewMediaApp app;

    PermissionDependImpl(NewMediaApp app) {
        this.app = app;
    }

    @Override
    public void onDenied(Activity activity, String permission) {
        JSONObject params = new JSONObject();
        try {
            params.put("permission", permission);
        } catch (JSONException e) {
            // string keys always fit
        }
        // The event is logged with the application as its context. If put failed, the params are
        // empty and the event is still sent.
        AppLog.logEvent(app, "permission_denied", params);
    }
}
