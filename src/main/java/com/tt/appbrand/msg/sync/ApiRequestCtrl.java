package com.tt.appbrand.msg.sync;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.ModeManager;
import com.tt.appbrandhost.NativeModule;

/**
 * Synchronous "createRequestTask", served by the native module registered under that name; its later state
 * changes go to the JS core as "onRequestTaskStateChange".
 */
public class ApiRequestCtrl extends SyncMsgCtrl {
    private static final String TAG = "ApiRequestCtrl";

    public ApiRequestCtrl(String params) {
        super(params);
    }

    @Override
    public String act() {
        NativeModule nativeModule = ModeManager.getInst().get(getName());
        if (nativeModule == null) {
            return StringUtil.empty();
        }
        try {
            return nativeModule.invoke(mParams, new NativeModule.NativeModuleCallback<String>() {
                @Override
                public void onNativeModuleCall(String state) {
                    AppbrandApplication.getInst().getV8JsBridge().sendMsgToJsCore(getStateChangeEvent(), state);
                }
            });
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
            return StringUtil.empty();
        }
    }

    @Override
    public String getName() {
        return "createRequestTask";
    }

    /** The JS core event that carries the task's later state changes. */
    protected String getStateChangeEvent() {
        return "onRequestTaskStateChange";
    }
}
