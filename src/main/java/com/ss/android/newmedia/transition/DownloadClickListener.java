/*
 * Handles taps on a browser page's download button and reads every input from the BrowserFragment
 * it holds. If BaseAppData reports the download bar disabled, or no download is known yet, it
 * builds a logging payload and asks for write-storage permission, passing the payload to a
 * callback that starts the download. Once host.downloadInfo exists, the tap goes to
 * DownloadManager with the current status. A matching ad event is logged, and the fragment's
 * status listener is registered again so the bar keeps getting updates.
 */
package com.ss.android.newmedia.transition;

import android.Manifest;
import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.download.DownloadManager;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.util.PathUtils;
import com.ss.android.messagebus.EventBus;
import com.ss.android.newmedia.BaseAppData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A click listener for the download button: starts the download, or pauses, continues,
 * opens or installs the app depending on the current download status.
 */
class DownloadClickListener implements View.OnClickListener {

  final BrowserFragment host;
  
  DownloadClickListener(BrowserFragment instance) {
    host = instance;
  }
  
  @Override
  public void onClick(View v) {
    if (!BaseAppData.getInstance2().isDownloadBarEnabled()) {
      // params ends up as label "browser" plus ext_json, which holds url and ad_id, and also
      // referer_url when the WebView exists.
      JSONObject params = new JSONObject();
      JSONObject extJson = new JSONObject();
      try {
        extJson.put("url", host.downloadUrl);
        String referer = null;
        if (host.webView != null) {
          referer = host.webView.getUrl();
          extJson.put("referer_url", referer);
        }
        // init_url is added only when the page has moved away from the URL it opened with, e.g.
        // referer page2 against initUrl page1; a null or empty referer skips it.
        if (!StringUtils.isEmpty(referer) && !referer.equals(host.initUrl)) {
          extJson.put("init_url", host.initUrl);
        }
        extJson.put("ad_id", host.adId);
        params.put("label", "browser");
        params.put("ext_json", extJson);
      }
      catch (JSONException e) {
      }
      // This branch uses WriteStoragePermissionCallback, which only starts the download; unlike
      // the branch below, it posts no id and registers no status listener.
      PermissionManager.getInstance().requestPermissions(host, 
          new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
          new WriteStoragePermissionCallback(this, params));
    } else if (host.downloadInfo == null) {
      JSONObject params = new JSONObject();
      JSONObject extJson = new JSONObject();
      try {
        extJson.put("url", host.downloadUrl);
        String referer = null;
        if (host.webView != null) {
          referer = host.webView.getUrl();
          extJson.put("referer_url", referer);
        }
        if (!StringUtils.isEmpty(referer) && !referer.equals(host.initUrl)) {
          extJson.put("init_url", host.initUrl);
        }
        extJson.put("ad_id", host.adId);
        params.put("label", "browser");
        params.put("ext_json", extJson);
      }
      catch (JSONException e) {
      }
      // DownloadStartPermissionCallback starts the download and, if it gets a valid id, posts it
      // and registers host.downloadStatusListener.
      PermissionManager.getInstance().requestPermissions(host, 
          new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
          new DownloadStartPermissionCallback(this, params));
    } else {
      // The status click is sent before any logging, so a logging failure never stops the pause,
      // continue, open or install action.
      DownloadManager.getInstance().handleStatusClick(host.context, host.downloadInfo.status,
          host.downloadInfo.id, host.packageName);
      try {
        // The event follows the status: 1 or 2 logs click_pause_detail, 4 logs
        // click_continue_detail, and 8 logs click_open_detail or click_install_detail depending on
        // whether packageName is installed; other values log nothing.
        switch (host.downloadInfo.status) {
        case 1:
        case 2:
          // Long.parseLong throws on a non-numeric adIdString, and the catch below swallows it so
          // the listener registration still runs.
          EventLogger.onEvent(host.context, host.eventTag,
              "click_pause_detail", Long.parseLong(host.adIdString), 0,
              host.logExtra);
          break;
        case 4:
          EventLogger.onEvent(host.context, host.eventTag,
              "click_continue_detail", Long.parseLong(host.adIdString), 0,
              host.logExtra);
          break;
        case 8:
          if (PathUtils.isInstalledApp(host.context, host.packageName)) {
            EventLogger.onEvent(host.context, host.eventTag,
                "click_open_detail", Long.parseLong(host.adIdString), 0,
                host.logExtra);
          } else {
            EventLogger.onEvent(host.context, host.eventTag,
                "click_install_detail", Long.parseLong(host.adIdString), 0,
                host.logExtra);
          }
          break;
        default:
          break;
        }
      } catch (Exception e) {
        // Silently eat any errors...
      }
      // A negative id or a missing listener skips both the bus post and the registration.
      if (host.downloadInfo.id >= 0 && host.downloadStatusListener != null) {
        EventBus.post(new DownloadIdHolder(host.downloadInfo.id));
        DownloadManager.getInstance().registerDownloadListener(host.context,
            host.downloadInfo.id, host.downloadStatusListener,
            host.adIdString, host.downloadExtra,
            host.downloadSource);
      }
    }
  }

}
