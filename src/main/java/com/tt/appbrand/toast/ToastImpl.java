/*
 * Handles "showToast". It reads title and duration from the args and picks the current activity or
 * the application context. It then posts the toast to the main thread through ToastManager and
 * answers "showToast:ok".
 */
package com.tt.appbrand.toast;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONObject;

/**
 * "showToast": {"title", "duration" (ms, 1500 when absent)}; the toast replaces any shown one.
 */
public class ToastImpl extends NativeModule {

    public ToastImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "showToast";
    }

    @Override
    public <T> String invoke(String args, NativeModuleCallback<T> callback) throws Exception {
        JSONObject json = new JSONObject(args);
        final String title = json.optString("title");
        // Android toasts have only two lengths, so the ms value is bucketed: over 2000 is long,
        // else short. An absent duration (1500) or 2000 shows short, while 3000 shows long.
        final int duration = json.optInt("duration", 1500) > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Activity activity = getCurrentActivity();
        // Falls back to the application context when no activity is current.
        final Context context = activity != null ? activity : AppbrandContext.getInst().getApplicationContext();
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // ToastManager cancels the toast shown before, so only the newest stays.
                ToastManager.showToast(Toast.makeText(context, title, duration));
            }
        });
        // ok is answered before the toast appears, since the show runs later on the main thread.
        return new JSONObject().put("errMsg", getName() + ":ok").toString();
    }
}
