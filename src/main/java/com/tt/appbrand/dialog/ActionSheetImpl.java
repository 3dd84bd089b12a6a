/*
 * Serves "showActionSheet". It reads the "itemList" array from the args and fails at once when
 * there is no activity or the list is missing or empty. Otherwise it posts a list dialog to the
 * main thread and returns "", so the caller waits for the callback. The callback later gets the
 * tapped index, or a cancel message when the sheet is dismissed.
 */
package com.tt.appbrand.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "showActionSheet": {"itemList": [...]}; the callback gets {"tapIndex"} of the item chosen, or a
 * "fail cancel" errMsg when the sheet is dismissed.
 */
public class ActionSheetImpl extends NativeModule {

    public ActionSheetImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "showActionSheet";
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> String invoke(String args, final NativeModuleCallback<T> callback) throws Exception {
        final Activity activity = getCurrentActivity();
        JSONArray list = new JSONObject(args).optJSONArray("itemList");
        // This is the immediate reply {"errMsg":"showActionSheet:fail"}, and no dialog is shown.
        if (activity == null || list == null || list.length() == 0) {
            return new JSONObject().put("errMsg", getName() + ":fail").toString();
        }
        final String[] items = new String[list.length()];
        for (int i = 0; i < items.length; i++) {
            // optString gives the text form of any entry; for example, the number 3 becomes "3".
            items[i] = list.optString(i);
        }
        // The dialog is built on the main thread, because invoke may be called from another
        // thread.
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the zero-based position in itemList; tapping the second
                                // item sends {"tapIndex":1}.
                                answer("tapIndex", which);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Fires when the sheet is closed without a choice, such as by the
                                // back button.
                                answer("errMsg", getName() + ":fail cancel");
                            }
                        })
                        .show();
            }

            private void answer(String key, Object value) {
                // With no callback, the choice is not reported anywhere.
                if (callback == null) {
                    return;
                }
                try {
                    ((NativeModuleCallback<String>) callback).onNativeModuleCall(new JSONObject().put(key, value).toString());
                } catch (JSONException ignored) {
                }
            }
        });
        // The empty string tells the caller that the answer will come through the callback.
        return "";
    }
}
