/*
 * Passes the JS arguments for "operateDownloadTask" unchanged to the native module the host
 * registered under that name, then answers the JS callback with an "ok" errMsg.
 */
package com.tt.appbrand.msg;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.ModeManager;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiOperateDownloadCtrl extends ApiHandler {


  public ApiOperateDownloadCtrl(String argString, int callbackId) {
    super(argString, callbackId);
  }

  @Override
  public void act() {
    NativeModule nativeModule = ModeManager.getInst().get("operateDownloadTask");
    if (nativeModule != null) {
      try {
        nativeModule.invoke(mArgs, null);
        // The reply is sent only when invoke returns normally; a missing module or a thrown
        // exception leaves the caller without one.
        AppbrandApplication.getInst()
            .getV8JsBridge().invokeApi(mCallBackId, makeMsg());
      } catch (Exception e) {

      }
    }
  }

  @Override
  public String getActionName() {
    return "operateDownloadTask";
  }


  /**
   * It never reports failure; on a JSONException the StringUtil.empty() value is returned.
   */
  String makeMsg() {
    String msg = StringUtil.empty();
    try {
      JSONObject view = new JSONObject();
      view.put("errMsg", buildErrorMsg("operateDownloadTask", "ok"));
      msg = view.toString();
    } catch (JSONException e) {

    }
    return msg;
  }

}
