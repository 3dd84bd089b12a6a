/*
 * Lets an app process query host-side data through a ContentResolver, using URIs built by
 * CrossProcessHostDataProvider from a method name, an argument count and arguments. Each method
 * closes its cursor and logs failures instead of throwing. Lookups fall back to "" or null, and
 * the two action methods discard whatever the query returns.
 */
package com.tt.appbrand;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.tt.appbrand.msg.ApiGetUserInfoCtrl;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.host_bridge.CrossProcessHostDataProvider;
import com.tt.appbrandhost.util.ToolUtils;

import org.json.JSONObject;

public class AcrossProcessBridge {
  private static final String TAG = "AcrossProcessBridge";
  
  public static String getLoginCookie(Context context) {
    String str = "";
    if (context == null)
      return ""; 
    // The application context is used so that an Activity passed in is not held by the resolver
    // query.
    context = context.getApplicationContext();
    try {
      // Argument count 0 means the URI carries only the method name; the cookie is the first
      // column of the first row.
      Cursor cursor = context.getContentResolver().query(CrossProcessHostDataProvider.getContentUri(context, "getLoginCookie", 0), null, null, null, null);
      if (cursor != null) {
        String cookie = "";
        try {
          if (cursor.moveToFirst())
            cookie = cursor.getString(0); 
        } catch (Throwable throwable) {
          // a failed read falls back to an empty cookie
          cookie = "";
        }
        cursor.close();
        str = cookie;
      }
    } catch (Exception exception) {
      AppBrandLogger.e("AcrossProcessBridge", "getLoginCookie", exception);
    } 
    // The result is "" when the context is null, the query returns no cursor or no row, or any
    // step throws.
    return str;
  }
  
  public static String getProcessFlag() {
    String str = ToolUtils.getCurProcessName(AppbrandContext.getInst().getApplicationContext());
    // Maps the process-name suffix to a flag, e.g. "pkg:appbrand3" gives "appbrand3". Only
    // suffixes appbrand0 to appbrand4 are recognised, and any other name gives "".
    return str.endsWith(":appbrand0") ? "appbrand0" : (str.endsWith(":appbrand1") ? "appbrand1" : (str.endsWith(":appbrand2") ? "appbrand2" : (str.endsWith(":appbrand3") ? "appbrand3" : (str.endsWith(":appbrand4") ? "appbrand4" : ""))));
  }
  
  public static ApiGetUserInfoCtrl.UserInfo getUserInfo(Context context) {
    if (context == null)
      return null; 
    try {
      context = context.getApplicationContext();
      Cursor cursor = context.getContentResolver().query(CrossProcessHostDataProvider.getContentUri(context, "getUserInfo", 0), null, null, null, null);
      if (cursor != null) {
        ApiGetUserInfoCtrl.UserInfo userInfo = null;
        try {
          // Columns are read by position in this fixed order, from avatar URL at 0 to user id at
          // 6; isLogin is true only when column 5 holds exactly 1.
          if (cursor.moveToFirst()) {
            userInfo = new ApiGetUserInfoCtrl.UserInfo();
            userInfo.avatarUrl = cursor.getString(0);
            userInfo.nickName = cursor.getString(1);
            userInfo.gender = cursor.getString(2);
            userInfo.language = cursor.getString(3);
            userInfo.country = cursor.getString(4);
            userInfo.isLogin = (cursor.getInt(5) == 1);
            userInfo.userId = cursor.getString(6);
          } 
        } catch (Throwable throwable) {
          // a partially read row is discarded
          userInfo = null;
        }
        cursor.close();
        return userInfo;
      }
    } catch (Exception exception) {
      AppBrandLogger.e("AcrossProcessBridge", "getUserInfo", exception);
    } 
    // Reached when no cursor comes back or the query throws; an empty cursor instead returns null
    // from inside the branch above.
    return null;
  }
  
  public static void hostAction(String action, String params, int code) {
    Context context = AppbrandContext.getInst().getApplicationContext();
    try {
      // Four arguments are sent in this order: action, params, this process's flag and the code as
      // a string.
      Cursor cursor = context.getContentResolver().query(CrossProcessHostDataProvider.getContentUri(context, "hostAction", 4, action, params, getProcessFlag(), String.valueOf(code)), null, null, null, null);
      if (cursor != null)
        cursor.close(); 
      return;
    } catch (Exception exception) {
      AppBrandLogger.e("AcrossProcessBridge", "hostAction", exception);
      return;
    } 
  }
  
  public static void logEvent(String event, JSONObject params) {
    // Nothing is sent when params is null or serialises to an empty string.
    if (params != null) {
      String json = params.toString();
      if (!TextUtils.isEmpty(json)) {
        Context context = AppbrandContext.getInst().getApplicationContext();
        try {
          // Argument count 2 pairs with the event name and the JSON text.
          Cursor cursor = context.getContentResolver().query(CrossProcessHostDataProvider.getContentUri(context, "actionLog", 2, event, json), null, null, null, null);
          if (cursor != null)
            cursor.close(); 
          return;
        } catch (Exception exception) {
          AppBrandLogger.e("AcrossProcessBridge", "logEvent", exception);
          return;
        } 
      } 
    } 
  }
}
