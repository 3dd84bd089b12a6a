/*
 * Synchronous clearStorageSync handler that clears storage through Storage.clearStorage. It
 * returns a JSON reply as its direct result, with errMsg ok when clearing reported success and
 * fail otherwise. A JSONException gives the empty string.
 */
package com.tt.appbrand.msg.sync;

import com.tt.appbrand.storage.Storage;
import com.tt.appbrand.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearStorageSync extends SyncMsgCtrl {
  public ClearStorageSync(String params) {
    super(params);
  }
  
  public String act() {
    boolean cleared = Storage.clearStorage();
    try {
      JSONObject json = new JSONObject();
      if (cleared) {
        json.put("errMsg", buildErrorMsg("clearStorageSync", "ok"));
      } else {
        json.put("errMsg", buildErrorMsg("clearStorageSync", "fail"));
      } 
      return json.toString();
    } catch (JSONException exception) {
      return StringUtil.empty();
    } 
  }
  
  public String getName() {
    return "clearStorageSync";
  }
}
