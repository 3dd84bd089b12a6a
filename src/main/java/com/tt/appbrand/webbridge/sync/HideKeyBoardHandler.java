/*
 * Hides the soft keyboard for the native input named by "inputId" in the JSON arguments. A task
 * posted to the main thread then sends that input's id, cursor and value to the render's web view
 * as onKeyboardConfirm and then onKeyboardComplete, and removes the native view. The method always
 * returns the StringUtil empty value, and any exception is logged and swallowed.
 */
package com.tt.appbrand.webbridge.sync;

import android.view.View;
import android.widget.EditText;

import com.tt.appbrand.AppbrandApplicationImpl;
import com.tt.appbrand.WebViewManager;
import com.tt.appbrand.component.nativeview.InputComponent;
import com.tt.appbrand.util.InputMethodUtil;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrand.webbridge.WebEventHandler;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

public class HideKeyBoardHandler extends WebEventHandler {
    private static final String TAG = "HideKeyBoardHandler";

    public HideKeyBoardHandler(WebViewManager.IRender render, String args, int callBackId) {
        super(render, args, callBackId);
    }

    @Override
    public String act() {
        try {
            JSONObject jsonData = new JSONObject(mArgs);
            // optInt gives 0 when the key is missing or not numeric, so the inputId > 0 test below
            // skips all work in that case.
            final int inputId = jsonData.optInt("inputId");
            if (mRender != null && inputId > 0) {
                View output = mRender.getNativeViewManager().getView(inputId);
                // Only EditText views are handled; instanceof is also false for null.
                if (output != null && output instanceof EditText) {
                    InputMethodUtil.hideSoftKeybord((EditText) output, AppbrandContext.getInst().getApplicationContext());

                    AppbrandContext.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view is looked up again because the task runs later on the main
                            // thread; if it is gone by then, the publish and the removal are both
                            // skipped.
                            InputComponent inputComponent = (InputComponent) mRender.getNativeViewManager().getView(inputId);
                            if (inputComponent != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("inputId", inputId);
                                    jsonObject.put("cursor", inputComponent.getCursor());
                                    jsonObject.put("value", inputComponent.getValue());
                                    // Both events carry the same payload, and confirm is published
                                    // before complete.
                                    AppbrandApplicationImpl.getInst().getWebViewManager().publish(mRender.getWebViewId(), "onKeyboardConfirm", jsonObject.toString());
                                    AppbrandApplicationImpl.getInst().getWebViewManager().publish(mRender.getWebViewId(), "onKeyboardComplete", jsonObject.toString());
                                } catch (JSONException e) {
                                    //ignore
                                }
                                // Removal still happens if building the payload fails, because the
                                // JSONException is caught just above.
                                mRender.removeNativeView(inputId);
                            }
                        }
                    });
                }
            }

        } catch (Exception ex) {
            AppBrandLogger.e(TAG, "", ex);
        }
        return StringUtil.empty();
    }
}
