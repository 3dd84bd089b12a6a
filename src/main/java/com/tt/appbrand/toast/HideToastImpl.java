/*
 * Handles "hideToast" by posting ToastManager.clearToast to the main thread. It returns an empty
 * reply at once, before the toast is gone.
 */
package com.tt.appbrand.toast;

import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

/**
 * "hideToast": takes away the toast shown, if any.
 */
public class HideToastImpl extends NativeModule {

    public HideToastImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "hideToast";
    }

    @Override
    public <T> String invoke(String args, NativeModuleCallback<T> callback) {
        // The clear runs on the main thread through the handler, not on the caller's thread.
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastManager.clearToast();
            }
        });
        return "";
    }
}
