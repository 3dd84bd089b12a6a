/*
 * Applies one download progress report to an ad button layout. The constructor captures the
 * listener, the download info, a status code and byte counts. run() acts only when info.id equals
 * the listener's downloadedSize. It then stores info on the outer layout and picks the button text
 * from status and the stored info's status. For finished downloads it updates the ad's duration
 * record and logs events, and it ends by setting the label and the progress bar percentage.
 */
package com.ss.android.article.base.ui;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.appad.AppAdDbManager;
import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.common.download.DownloadInfo;
import com.ss.android.common.download.DownloadManager;
import com.ss.android.common.util.PathUtils;

import org.json.JSONObject;

class DownloadStatusTask implements Runnable {
    /**
     * Its outer layout receives every update, and its downloadedSize must equal info.id for run()
     * to do anything.
     */
    final AdButtonLayout.DownloadProgressListener holder;
    final DownloadInfo info;
    /**
     * The values 1, 2 and 3 select a label branch in run(); any other value leaves the label
     * empty.
     */
    final int status;
    final long totalBytes;
    final long downloadedBytes;

    DownloadStatusTask(final AdButtonLayout.DownloadProgressListener holder, final DownloadInfo info,
            final int status, final long totalBytes, final long downloadedBytes) {
        this.holder = holder;
        this.info = info;
        this.status = status;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
    }

    @Override
    public void run() {
        // A null info, or a report whose id differs from downloadedSize, is dropped without
        // touching the layout.
        if (info != null && info.id == holder.downloadedSize) {
            Logger.debug("AdButtonLayout", "mId = " + holder.downloadedSize + " info.id = "
                    + info.id + " fileName = " + info.fileName);
            try {
                String logTag = "feed_download_ad";
                // statusCode defaults to 2 and becomes 1 when ads are not enabled; it is later
                // passed to the install_finish event, while logTag picks the event label.
                holder.outer.statusCode = 2;
                if (!holder.outer.isAdEnabled()) {
                    logTag = "detail_download_ad";
                    holder.outer.statusCode = 1;
                }

                // Stored before the branches because the status 3 branch reads
                // downloadInfo.status, which is therefore this report's info.
                holder.outer.downloadInfo = info;
                // Stays empty when no branch assigns it, and the empty text then clears the label
                // at the end.
                String buttonText = "";
                holder.outer.setDownloading(true);
                if (status == 1) {
                    Logger.debug("AdButtonLayout",
                            "mAppAd.mId = " + holder.outer.feedAd.adId
                                    + ", status == DownloadNotifier.TYPE_ACTIVE");
                    buttonText = holder.outer.getResources().getString(R.string.ad_download);
                } else if (status == 2) {
                    Logger.debug("AdButtonLayout",
                            "mAppAd.mId = " + holder.outer.feedAd.adId
                                    + ", status == DownloadNotifier.TYPE_WAITING");
                    buttonText = holder.outer.getResources().getString(
                            R.string.ad_wait_wifi);
                    // Folds the time since startTime into duration and restarts startTime, so
                    // later duration math counts each span once; e.g. duration 4000 with startTime
                    // 3000 ms ago becomes 7000 and a new startTime of now.
                    AppAdDbManager.Record dbInfo = AppAdDbManager.query(
                            holder.outer.feedAd.adId);
                    if (dbInfo != null) {
                        dbInfo.duration += (System.currentTimeMillis() - dbInfo.startTime);
                        dbInfo.startTime = System.currentTimeMillis();
                        AppAdDbManager.update(dbInfo, false);
                    }
                } else if (status == 3) {
                    Logger.debug("AdButtonLayout",
                            "mAppAd.mId = " + holder.outer.feedAd.adId
                                    + ", status == DownloadNotifier.TYPE_COMPLETE");
                    if (holder.outer.downloadInfo.status == 16) {
                        final AppAdDbManager.Record dbInfo = AppAdDbManager.query(holder.outer.feedAd.adId);
                        Logger.debug("AdButtonLayout", "mAppAd.mId = " + holder.outer.feedAd.adId
                                + ", download fail");
                        if (dbInfo != null) {
                            // Total elapsed download time is the stored duration plus the time
                            // since startTime, e.g. 7000 + 2000 = 9000 ms.
                            final long duration = (System.currentTimeMillis() - dbInfo.startTime) + dbInfo.duration;
                            final String reason = DownloadManager
                                    .getInstance()
                                    .getFailedReson(holder.outer.context,
                                            holder.outer.downloadInfo.id);
                            JSONObject extra = new JSONObject();
                            extra.put("fail_status", reason);
                            extra.put("log_extra", holder.outer.feedAd.logExtra);
                            Logger.debug("AdButtonLayout", "mAppAd.mId = " + holder.outer.feedAd.adId
                                    + ", download failed, duration = " + duration
                                    + ", failedReason = " + reason);
                            AdEventLogger.onEvent(holder.outer.context, logTag, "download_failed",
                                    holder.outer.feedAd.adId,
                                    duration, extra, 2);
                            // Unlike the waiting branch, the record is updated with true, after
                            // the failure event has been logged.
                            AppAdDbManager.update(dbInfo, true);
                        }
                        buttonText = holder.outer.getResources().getString(R.string.ad_download_fail);
                        // Only this branch clears the downloading flag that was set above.
                        holder.outer.setDownloading(false);
                    } else if (holder.outer.downloadInfo.status == 8) {
                        // Shows the open text (the ad's own openButtonText if set) when the APK
                        // file is reported available, and the install text otherwise.
                        boolean apkAvailable = PathUtils.isApkFileAvailable(holder.outer.context,
                                holder.outer.downloadInfo.fileName);
                        if (apkAvailable) {
                            if (!StringUtils.isEmpty(holder.outer.feedAd.openButtonText)) {
                                buttonText = holder.outer.feedAd.openButtonText;
                            } else {
                                buttonText = holder.outer.getResources().getString(
                                        R.string.ad_download_open);
                            }
                        } else {
                            buttonText = holder.outer.getResources().getString(
                                    R.string.ad_download_install);
                        }
                        final AppAdDbManager.Record dbInfo = AppAdDbManager.query(holder.outer.feedAd.adId);
                        if (dbInfo != null) {
                            final long duration = (System.currentTimeMillis() - dbInfo.startTime)
                                    + dbInfo.duration;
                            Logger.debug("AdButtonLayout", "mAppAd.mId = " + holder.outer.feedAd.adId
                                    + ", download success, duration = " + duration);
                            AppAdDbManager.update(dbInfo, true);
                        }
                    } else if (holder.outer.downloadInfo.status == 32) {
                        buttonText = holder.outer.getResources().getString(
                                R.string.ad_download_open);
                        // Logs with a zero duration and the statusCode chosen above, not the fixed
                        // 2 used for download_failed.
                        AdEventLogger.onEvent(holder.outer.context, logTag, "install_finish",
                                holder.outer.feedAd.adId, 0L,
                                holder.outer.feedAd.logExtra, holder.outer.statusCode);
                    }
                }
                DimensionUtils.setText(holder.outer.labelView, buttonText);
                // Guards the division: a totalBytes of 0 or less resets the bar to 0; e.g. 512 of
                // 2048 bytes gives 25.
                if (totalBytes > 0) {
                    int percent = (int) (downloadedBytes * 100 / totalBytes);
                    holder.outer.progressBar.setProgress(percent);
                } else {
                    holder.outer.progressBar.setProgress(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
