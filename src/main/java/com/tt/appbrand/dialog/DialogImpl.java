/*
 * Serves "showModal". It fails at once when there is no activity. Otherwise it parses the args and
 * posts a dialog that cannot be cancelled to the main thread, returning "" so the result arrives
 * through the callback. The confirm button reports confirm, and the optional cancel button reports
 * cancel. Each answer carries both flags, and their values are opposite.
 */
package com.tt.appbrand.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "showModal": {"title", "content", "showCancel" (true when absent), "cancelText",
 * "confirmText"}; the callback gets {"confirm", "cancel"} of the button pressed.
 */
public class DialogImpl extends NativeModule {

    public DialogImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "showModal";
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> String invoke(String args, final NativeModuleCallback<T> callback) throws Exception {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            // The immediate reply is {"errMsg":"showModal:fail no activity"}.
            return new JSONObject().put("errMsg", getName() + ":fail no activity").toString();
        }
        // The args are parsed before posting, so malformed args throw out of invoke rather than
        // later on the main thread.
        final JSONObject json = new JSONObject(args);
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(json.optString("title"))
                        .setMessage(json.optString("content"))
                        .setCancelable(false)
                        .setPositiveButton(json.optString("confirmText", "确定"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                answer(true);
                            }
                        });
                // showCancel defaults to true, so only an explicit false leaves a single button.
                if (json.optBoolean("showCancel", true)) {
                    builder.setNegativeButton(json.optString("cancelText", "取消"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            answer(false);
                        }
                    });
                }
                builder.show();
            }

            // Pressing confirm sends {"confirm":true,"cancel":false}, and pressing cancel sends
            // the opposite. With no callback nothing is sent.
            private void answer(boolean confirm) {
                if (callback == null) {
                    return;
                }
                try {
                    ((NativeModuleCallback<String>) callback).onNativeModuleCall(new JSONObject()
                            .put("confirm", confirm).put("cancel", !confirm).toString());
                } catch (JSONException ignored) {
                }
            }
        });
        return "";
    }
}
