/*
 * Synchronous createDownloadTask handler that looks up the native module registered under that
 * name, invokes it with the raw parameters and returns its string result directly. Later state
 * changes arrive through the callback and are pushed to the JS core as onDownloadTaskStateChange
 * events.
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.ModeManager;
import com.tt.appbrandhost.NativeModule;

public class CreateDownloadTaskCtrl extends SyncMsgCtrl {
  private static final String TAG = "CreateDownloadTaskCtrl";
  
  public CreateDownloadTaskCtrl(String params) {
    super(params);
  }
  
  public String act() {
    NativeModule nativeModule = ModeManager.getInst().get("createDownloadTask");
    // When no module is registered, or when invoke throws (the exception is logged), the caller
    // gets the empty string.
    if (nativeModule == null)
      return StringUtil.empty(); 
    try {
      return nativeModule.invoke(this.mParams, new NativeModule.NativeModuleCallback<String>() {
            // Forwards each state string unchanged, so its format is whatever the native module
            // produces.
            public void onNativeModuleCall(String state) {
              AppbrandApplication.getInst().getV8JsBridge().sendMsgToJsCore("onDownloadTaskStateChange", state);
            }
          });
    } catch (Exception exception) {
      AppBrandLogger.e("CreateDownloadTaskCtrl", "", exception);
      return StringUtil.empty();
    } 
  }
  
  public String getName() {
    return "createDownloadTask";
  }
}
