/*
 * Runs after the write-storage permission request that DownloadClickListener makes when no
 * download exists yet. When permission is granted it starts the download with the stored extras
 * payload. A non-negative id is posted on the event bus, tied to the fragment's status listener
 * and logged as click_start_detail, while a negative id is logged as download_failed_detail.
 * Denial does nothing.
 */
package com.ss.android.newmedia.transition;

import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.common.app.permission.PermissionResultCallback;
import com.ss.android.common.download.DownloadManager;
import com.ss.android.messagebus.EventBus;
import com.ss.android.newmedia.util.ApkInstallUtils;

import org.json.JSONObject;

/**
 * A callback that is invoked in response to the user granting or denying permission to write
 * to external storage. Once granted, the download is started and its status listener registered.
 */
class DownloadStartPermissionCallback extends PermissionResultCallback {
  
  final DownloadClickListener parent;
  final JSONObject extras;
  
  DownloadStartPermissionCallback(DownloadClickListener parent, JSONObject extras) {
    this.parent = parent;
    this.extras = extras;
  }

  @Override
  public void onDenied(String permission) {}

  @Override
  public void onGranted() {
    // The returned id is the only sign of success; a negative value means the download did not
    // start.
    long downloadId = ApkInstallUtils.startDownload(parent.host.downloadUrl, parent.host.downloadAppName,
        parent.host.context, true, extras);
    // With a valid id but no status listener, nothing is posted, registered or logged.
    if (downloadId >= 0 && parent.host.downloadStatusListener != null) {
      EventBus.post(new DownloadIdHolder(downloadId));
      DownloadManager.getInstance().registerDownloadListener(
          parent.host.context, downloadId,
          parent.host.downloadStatusListener, parent.host.adIdString, parent.host.downloadExtra,
          parent.host.downloadSource);
      AdEventLogger.onEvent(parent.host.context, parent.host.eventTag,
          "click_start_detail",
          Long.parseLong(parent.host.adIdString), 0,
          parent.host.logExtra, 5);
    } else if (downloadId < 0) {
      AdEventLogger.onEvent(parent.host.context, parent.host.eventTag,
          "download_failed_detail",
          Long.parseLong(parent.host.adIdString), 0,
          parent.host.logExtra, 5);
    }
  }
}
