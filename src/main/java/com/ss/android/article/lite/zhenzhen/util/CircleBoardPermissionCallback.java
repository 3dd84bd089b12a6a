/*
 * Handles the answer to a runtime permission request made before opening video capture for a
 * circle board. On denial it shows a toast chosen by which permission was refused. On grant it
 * checks that the device has a camera and can capture, then routes to the video capture screen
 * with the board and a JSON block of entry details.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.router.Router;
import com.bytedance.ugc.medialib.tt.camera.CameraManager;
import com.ss.android.article.base.utils.DeviceCheckUtils;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.common.app.permission.PermissionCallback;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.app.AppSettings;
import com.ss.android.quanquan.R;

import org.json.JSONException;
import org.json.JSONObject;

class CircleBoardPermissionCallback extends PermissionCallback {

  final AppNavigator owner;
  final Activity activity;
  final CircleBoard board;

  CircleBoardPermissionCallback(AppNavigator owner, Activity activity, CircleBoard board) {
    this.owner = owner;
    this.activity = activity;
    this.board = board;
  }

  @Override
  public void onDenied(String permission) {
    // An empty permission name or a null activity ends here with no toast.
    if(TextUtils.isEmpty(permission) || activity == null)
      return;
    String msg = null;
    // Only camera, audio recording and external storage have a message; any other permission
    // leaves msg null, and the isEmpty check below returns without a toast.
    switch (permission){
      case "android.permission.CAMERA":
        msg = activity.getApplicationContext().getResources().getString(R.string.ze);
        break;
      case "android.permission.RECORD_AUDIO":
        msg = activity.getApplicationContext().getResources().getString(R.string.zd);
        break;
      case "android.permission.WRITE_EXTERNAL_STORAGE":
        msg = activity.getApplicationContext().getResources().getString(R.string.zf);
        break;
    }
    if(TextUtils.isEmpty(msg))
      return;
    ToastUtils.showToastText(activity.getApplicationContext(), msg);
  }

  @Override public void onGranted() {
    // The entry details are collected first, so they can travel as a single string parameter,
    // video_ext_json, on the route below.
    final JSONObject json = new JSONObject();
    try {
      json.put("enter_type", "feed_publisher");
      json.put("refer", 1);
      json.put("shoot_entrance", "shortvideo_main");
      json.put("entrance", "main");
      json.put("with_cut_video", true);
    } catch (JSONException e) {
    }

    // A count of zero means no capture screen opens; the user only sees a toast.
    if (CameraManager.getCameraCount() <= 0) {
      ToastUtils.showToastRes(activity, R.string.ru);
      return;
    }
    // An exception from the capture check is swallowed, so the flow goes on and opens the capture
    // screen as if capture were available.
    try {
      if (!DeviceCheckUtils.isCaptureAvailable()) {
        ToastUtils.showToastRes(activity, R.string.a71);
        return;
      }
    } catch (Exception e) {
    }

    if (activity != null) {
      // The video profile is read from app settings at grant time and passed as video_tt_profile.
      final int profile = AppSettings.getVideoProfile();
      // The board travels as the circle_board parameter, next to the fixed style, refer and
      // transition values.
      Router.buildRoute(activity, "//videopublisher/videocapture").
          withParam("activity_trans_type", 3).
          withParam("task_owner_key", "关注").
          withParam("video_tt_profile", profile).
          withParam("video_ext_json", json.toString()).
          withParam("video_tt_refer", 1).
          withParam("video_style", 6).
          withParam("circle_board", board).
          open();
    }
  }

}
