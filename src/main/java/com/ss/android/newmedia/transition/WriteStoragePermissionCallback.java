package com.ss.android.newmedia.transition;

import org.json.JSONObject;

import com.ss.android.common.app.permission.PermissionResultCallback;
import com.ss.android.newmedia.util.ApkInstallUtils;

/**
 * A callback that is invoked in response to the user granting or denying permission to write
 * to external storage.
 */
class WriteStoragePermissionCallback extends PermissionResultCallback {
  
  /**
   * Built by DownloadClickListener when the download bar is disabled.
   */
  final DownloadClickListener parent;
  final JSONObject extras;
  
  WriteStoragePermissionCallback(DownloadClickListener parent, JSONObject extras) {
    this.parent = parent;
    this.extras = extras;
  }

  /**
   * A denial starts nothing and logs nothing.
   */
  @Override
  public void onDenied(String permission) {}

  @Override
  public void onGranted() {
    // The returned download id is discarded, so this download is not tracked.
    ApkInstallUtils.startDownload(parent.host.downloadUrl, parent.host.downloadAppName, parent.host.context,
        true, extras);
  }
}
