/*
 * Applies one download status callback to the browser fragment's download button and progress bar,
 * and is meant to run as a Runnable. It drops updates whose DownloadInfo is null or whose id
 * differs from the id the callback tracks. Otherwise it stores the info on the fragment and resets
 * the button to its start look. It then picks text, background and bar visibility from state and
 * the info's status, and sets the bar to a whole percentage of total.
 */
package com.ss.android.newmedia.transition;

import android.view.View;

import com.ss.android.common.download.DownloadInfo;
import com.ss.android.common.util.PathUtils;
import com.ss.android.newmedia.R;

/**
 * Updates the download bar with a download's state and progress.
 */
class DownloadProgressUpdater implements Runnable {
  
  final BrowserFragment.DownloadStatusCallback host;
  final DownloadInfo info;
  final int state;
  final long total;
  final long downloaded;
  
  DownloadProgressUpdater(BrowserFragment.DownloadStatusCallback instance, DownloadInfo listenerInfo,
      int listenerState, long listenerTotal, long listenerDownloaded) {
    host = instance;
    info = listenerInfo;
    state = listenerState;
    total = listenerTotal;
    downloaded = listenerDownloaded;
  }

  @Override
  public void run() {
    if (info != null && (info.id == host.downloadId)) {
      try {
        // Stored first because the state 3 checks below read status through
        // host.fragment.downloadInfo, which is now this same info.
        host.fragment.downloadInfo = info;
        // Defaults are start text, hidden bar and normal background and text color; a state other
        // than 1, 2 or 3, or state 3 with a status other than 16 or 8, keeps them.
        String text = host.fragment.getResources().getString(R.string.download_status_start);
        host.fragment.downloadProgressBar.setVisibility(View.GONE);
        host.fragment.downloadButton.setBackgroundResource(
            R.drawable.download_button_bg);
        host.fragment.downloadButton.setTextColor(
            host.fragment.getResources().getColor(R.color.download_button_text));
        if (state == 1) {
          text = host.fragment.getResources().getString(R.string.download_status_downloading);
          host.fragment.downloadProgressBar.setVisibility(View.VISIBLE);
          // Resource id 0 removes the button background while the progress bar is shown.
          host.fragment.downloadButton.setBackgroundResource(0);
        } else if (state == 2) {
          text = host.fragment.getResources().getString(R.string.download_status_paused);
          host.fragment.downloadProgressBar.setVisibility(View.VISIBLE);
          host.fragment.downloadButton.setBackgroundResource(0);
        } else if (state == 3) {
          if (host.fragment.downloadInfo.status == 16) {
            text = host.fragment.getResources().getString(R.string.download_status_retry);
            host.fragment.downloadProgressBar.setVisibility(View.GONE);
            host.fragment.downloadButton.setBackgroundResource(R.drawable.download_button_bg);
          } else if (host.fragment.downloadInfo.status == 8) {
            // With status 8, an installed packageName shows the open text; otherwise the install
            // text appears with its own background and text color.
            if (PathUtils.isInstalledApp(host.fragment.context, host.fragment.packageName)) {
              text = host.fragment.getResources().getString(R.string.download_status_open);
              host.fragment.downloadProgressBar.setVisibility(View.GONE);
              host.fragment.downloadButton.setBackgroundResource(R.drawable.download_button_bg);
            } else {
              text = host.fragment.getResources().getString(R.string.download_status_install);
              host.fragment.downloadProgressBar.setVisibility(View.GONE);
              host.fragment.downloadButton.setBackgroundResource(
                  R.drawable.download_button_install_bg);
              host.fragment.downloadButton.setTextColor(
                  host.fragment.getResources().getColor(R.color.download_button_install_text));
            }
          }
        }
        if (total > 0) {
          // Multiplying before dividing keeps the integer result exact enough: downloaded 250 and
          // total 1000 give 250 * 100 / 1000 = 25.
          int progress = (int) (downloaded * 100 / total);
          host.fragment.downloadProgressBar.setProgress(progress);
        } else {
          // A zero or negative total shows 0 and avoids dividing by zero.
          host.fragment.downloadProgressBar.setProgress(0);
        }
        host.fragment.downloadButton.setText(text);
      } catch (Exception e) {
        // Any exception while updating the views is printed, and the rest of this update is
        // dropped.
        e.printStackTrace();
      }
    }
  }

}
