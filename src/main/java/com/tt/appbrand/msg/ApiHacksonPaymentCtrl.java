/*
 * Hands a payment request to the host process and relays the host's answer back to script. act
 * sends the "data" argument through AcrossProcessBridge under a fresh id, registers a PayCallback
 * for that id, and records the current activity's task id. When the host calls back, PayCallback
 * forwards the message under the handler's script callback id and brings the recorded task to the
 * front.
 */
package com.tt.appbrand.msg;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import com.tt.appbrand.AcrossProcessBridge;
import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.HostCallBackManager;
import com.tt.appbrandhost.IDCreator;

import org.json.JSONObject;

public class ApiHacksonPaymentCtrl extends ApiHandler {

    private static final String TAG = "ApiHacksonPaymentCtrl";
    static final String API = "hackathonPayment";
    static final int PAY_RESULT_SUCCESS = 0;
    static final int PAY_RESULT_CANCEL = -1;
    static final int PAY_RESULT_ERR_COMMON = -2;

    /**
     * Task id of the activity that started the payment. It is set at the end of act and read by
     * PayCallback through getCurrentTaskId.
     */
    private int mTaskId;

    public ApiHacksonPaymentCtrl(String mArgs, int mCallBackId) {
        super(mArgs, mCallBackId);
    }

    private int getCurrentTaskId() {
        return mTaskId;
    }

    @Override
    public void act() {
        try {
            final String data = new JSONObject(mArgs).optString("data");
            // This id links the host action to the registered callback. It is separate from
            // mCallBackId, which addresses the script side.
            int id = IDCreator.create();
            AcrossProcessBridge.hostAction(API, data, id);
            HostCallBackManager.getInst().registerHostCallback(new PayCallback(id, this));
            // Captured after the callback is registered. An exception anywhere in act skips the
            // remaining steps and sends nothing to script.
            mTaskId = AppbrandContext.getInst().getCurrentActivity().getTaskId();
        } catch (Exception e) {

        }
    }

    @Override
    public String getActionName() {
        return API;
    }

    /**
     * Keeps a reference to the handler so it can still reach the script callback id and the stored
     * task id after act has returned.
     */
    static class PayCallback implements HostCallBackManager.HostCallback {
        int mCallbackId;
        private ApiHacksonPaymentCtrl mApiHacksonPaymentCtrl;

        public PayCallback(int callbackId, ApiHacksonPaymentCtrl apiHacksonPaymentCtrl) {
            this.mCallbackId = callbackId;
            this.mApiHacksonPaymentCtrl = apiHacksonPaymentCtrl;
        }

        @Override
        public int getCallbackId() {
            return mCallbackId;
        }

        String makeMsg(String msg) {
            try {
                JSONObject data = new JSONObject();
                // The host's message is appended as is, so a host reply "ok" becomes errMsg
                // "hackathonPayment:ok". Unlike buildErrorMsg, the status text here comes entirely
                // from the host.
                data.put(KEY_ERROR_MSG, API + ":" + msg);

                return data.toString();
            } catch (Exception e) {

            }

            return "";
        }

        @SuppressLint("NewApi")
        void moveTaskToFront() {
            Context context = AppbrandContext.getInst().getApplicationContext();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Moves the task recorded in act back to the foreground, passing no flags.
            am.moveTaskToFront(mApiHacksonPaymentCtrl.getCurrentTaskId(), 0);
        }

        @Override
        public void onHostCall(String msg) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "onHostCall " + msg);
            }
            // The reply is sent first, then the task is brought forward.
            AppbrandApplication.getInst().getV8JsBridge().invokeApi(mApiHacksonPaymentCtrl.mCallBackId, makeMsg(msg));
            moveTaskToFront();
        }
    }

}
