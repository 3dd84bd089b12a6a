/*
 * Sends a host callback to another process by broadcast. The process flag selects the matching
 * numbered action from GlobalData, and the intent carries the event, params and callbackId extras
 * that AppbrandHostReceiver reads.
 */
package com.tt.appbrandhost;

import android.content.Intent;
import android.text.TextUtils;

/**
 * 跨进程hostCall
 */
public class HostCallHelper {
  public static void callRemote(String process, int callbackId, String params) {
    // Example: "appbrand3" selects "com.receiver.appbrand3"; any other process string leaves the
    // action empty.
    String action = "";
    if (TextUtils.equals(process, GlobalData.FLAG_PROCESS_APPBRAND0)) {
      action = GlobalData.ACTION_APPBRAND_RECEIVER0;
    } else if (TextUtils.equals(process, GlobalData.FLAG_PROCESS_APPBRAND1)) {
      action = GlobalData.ACTION_APPBRAND_RECEIVER1;
    } else if (TextUtils.equals(process, GlobalData.FLAG_PROCESS_APPBRAND2)) {
      action = GlobalData.ACTION_APPBRAND_RECEIVER2;
    } else if (TextUtils.equals(process, GlobalData.FLAG_PROCESS_APPBRAND3)) {
      action = GlobalData.ACTION_APPBRAND_RECEIVER3;
    } else if (TextUtils.equals(process, GlobalData.FLAG_PROCESS_APPBRAND4)) {
      action = GlobalData.ACTION_APPBRAND_RECEIVER4;
    }
    if (action != null) {
      Intent intent = new Intent(action);
      intent.setAction(action);
      // setPackage limits delivery to receivers in this app's own package.
      intent.setPackage(AppbrandContext.getInst().getApplicationContext().getPackageName());
      intent.putExtra("event", "hostCallBack");
      intent.putExtra("params", params);
      intent.putExtra("callbackId", callbackId);
      AppbrandContext.getInst().getApplicationContext().sendBroadcast(intent);
    }
  }
}
