/*
 * Carries one download update for a feed ad row as a Runnable. When run, it writes the update into
 * the row's progress bar, size, status and action texts and backgrounds through the listener's
 * outer holder, and drops any update whose download id differs from the listener's current id. The
 * update status selects active, waiting or complete handling. A complete update hides the progress
 * area, shows a one-line status in its place, logs a success or failure event from the
 * DownloadStatManager timing record and calls the holder's onDownloadFinished. The texts are
 * written at the end according to which views are still visible, and any exception stops the
 * update and is printed.
 */
package com.ss.android.article.base.feature.feed.adholder;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.feature.download.DownloadStatManager;
import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.common.download.DownloadInfo;
import com.ss.android.common.util.PathUtils;
import com.ss.android.nightmode.NightModeResources;
import com.ss.android.resources.AppResources;

import org.json.JSONObject;

class FeedAdDownloadStateTask implements Runnable
{
    final DownloadInfo info;
    final FeedAdViewHolder.DownloadStatusListener holder;
    /**
     * Byte counts from the update, used for the size text and the progress percentage.
     */
    final long totalBytes;
    final int status;
    final long currentBytes;

    FeedAdDownloadStateTask(FeedAdViewHolder.DownloadStatusListener listener, DownloadInfo info, int status, long currentBytes, long totalBytes) {
        this.holder = listener;
        this.info = info;
        this.status = status;
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        // Only the download whose id the listener currently holds may change the row.
        if (this.info == null || this.info.id != this.holder.downloadId) {
            return;
        }
        Logger.debug("AppAdViewHolder", "mId = " + this.holder.downloadId + " info.id = " + this.info.id + " fileName = " + this.info.fileName);
        try {
            // Stored first because the complete branch reads the outcome status from the holder's
            // field.
            this.holder.outer.downloadInfo = this.info;
            // The three labels default to empty, so a complete update whose outcome status is
            // neither 8 nor 16 writes empty labels.
            String sizeLabel = "";
            String statusLabel = "";
            String actionLabel = "";
            // The status line starts hidden, and only the complete branch can show it.
            this.holder.outer.progressBar.setVisibility(this.holder.outer.isSimpleLayout() ? View.GONE : View.VISIBLE);
            this.holder.outer.downloadLayout.setVisibility(this.holder.outer.isSimpleLayout() ? View.GONE : View.VISIBLE);
            this.holder.outer.downloadStatusText.setVisibility(View.GONE);
            if (this.status == 1) {
                Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", status == DownloadNotifier.TYPE_ACTIVE");
                sizeLabel = StringUtils.formatBytes(this.currentBytes) + "/" + StringUtils.formatBytes(this.totalBytes);
                // The percentage stays 0 while the total size is unknown
                int percent = this.totalBytes > 0L ? (int)(this.currentBytes * 100L / this.totalBytes) : 0;
                statusLabel = this.holder.outer.resources.getString(AppResources.StringRes2.activeStatus);
                if (this.holder.outer.isSimpleLayout()) {
                    // Only the simple layout shows the percentage as text; for example, 300 of
                    // 1200 bytes gives the prefix followed by "25%".
                    this.holder.outer.progressText.setText(this.holder.outer.resources.getString(AppResources.StringRes2.activeProgressPrefix) + (String.valueOf(percent) + "%"));
                }
                actionLabel = this.holder.outer.resources.getString(AppResources.StringRes2.activeLabel);
                // The background goes on the action button, not on the download layout.
                DimensionUtils.setViewBackground(this.holder.outer.actionButton, NightModeResources.getResId(AppResources.ColorRes2.activeBackground, this.holder.outer.isNightMode));
                this.holder.outer.setActionTextColor(AppResources.ColorRes2.activeText);
            } else if (this.status == 2) {
                Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", status == DownloadNotifier.TYPE_WAITING");
                sizeLabel = StringUtils.formatBytes(this.currentBytes) + "/" + StringUtils.formatBytes(this.totalBytes);
                // The percentage stays 0 while the total size is unknown
                int percent = this.totalBytes > 0L ? (int)(this.currentBytes * 100L / this.totalBytes) : 0;
                // For a waiting update, the status text reuses the active label string and the
                // action text gets the waiting label.
                statusLabel = this.holder.outer.resources.getString(AppResources.StringRes2.activeLabel);
                actionLabel = this.holder.outer.resources.getString(AppResources.StringRes2.waitingLabel);
                if (this.holder.outer.isSimpleLayout()) {
                    this.holder.outer.progressText.setText(this.holder.outer.resources.getString(AppResources.StringRes2.waitingProgressPrefix) + (String.valueOf(percent) + "%"));
                }
                DimensionUtils.setViewBackground(this.holder.outer.actionButton, NightModeResources.getResId(AppResources.ColorRes2.activeBackground, this.holder.outer.isNightMode));
                this.holder.outer.setActionTextColor(AppResources.ColorRes2.activeText);
                DownloadStatManager.DownloadStat downloadStat = DownloadStatManager.getStat(this.holder.outer.appAd.id);
                if (downloadStat != null) {
                    // Adds the time since startTime to elapsedTime and restarts the clock; for
                    // example, startTime 2000, now 5000 and elapsedTime 0 give elapsedTime 3000
                    // and startTime 5000.
                    downloadStat.elapsedTime += System.currentTimeMillis() - downloadStat.startTime;
                    downloadStat.startTime = System.currentTimeMillis();
                    DownloadStatManager.saveStat(downloadStat, false);
                }
            } else if (this.status == 3) {
                Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", status == DownloadNotifier.TYPE_COMPLETE");
                // On completion, the single status line takes the place of the download area and
                // the bar; the simple layout keeps that line hidden.
                this.holder.outer.downloadStatusText.setVisibility(this.holder.outer.isSimpleLayout() ? View.GONE : View.VISIBLE);
                this.holder.outer.downloadLayout.setVisibility(View.GONE);
                this.holder.outer.progressBar.setVisibility(View.GONE);
                // Status 16 takes the failure path and status 8 the success path, and both end by
                // calling onDownloadFinished, which no other status reaches.
                if (this.holder.outer.downloadInfo.status == 16) {

                    DownloadStatManager.DownloadStat downloadStat = DownloadStatManager.getStat(this.holder.outer.appAd.id);
                    Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", download fail");
                    if (downloadStat != null) {
                        // The duration adds the current span to the stored elapsed time; from the
                        // example above, now 7000 gives 7000 - 5000 + 3000 = 5000 ms.
                        long duration = System.currentTimeMillis() - downloadStat.startTime + downloadStat.elapsedTime;
                        String failReason = this.holder.outer.getFailedReason(this.holder.outer.downloadInfo.id);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("fail_status", failReason);
                        jSONObject.put("duration", duration);
                        jSONObject.put("log_extra", this.holder.outer.appAd.logExtra);
                        Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", download fail, duration = " + duration + ", failedReason = " + failReason);
                        AdEventLogger.onEvent(this.holder.outer.context, "feed_download_ad", "download_fail", this.holder.outer.appAd.id, duration, jSONObject, 2);
                        // Saved with true, while the waiting path saves with false.
                        DownloadStatManager.saveStat(downloadStat, true);
                    }
                    // After completion, the size text shows only the total size.
                    sizeLabel = StringUtils.formatBytes(this.totalBytes);
                    statusLabel = this.holder.outer.resources.getString(AppResources.StringRes2.failedStatus);
                    actionLabel = this.holder.outer.resources.getString(AppResources.StringRes2.failedLabel);
                    if (this.holder.outer.isSimpleLayout()) {
                        DimensionUtils.setViewBackground(this.holder.outer.actionButton, NightModeResources.getResId(AppResources.ColorRes2.activeBackground, this.holder.outer.isNightMode));
                    } else {
                        DimensionUtils.setViewBackground(this.holder.outer.actionButton, NightModeResources.getResId(AppResources.DrawableRes2.failedBackground, this.holder.outer.isNightMode));
                    }
                    this.holder.outer.setActionTextColor(AppResources.ColorRes2.failedText);
                    this.holder.outer.onDownloadFinished();
                } else {
                    if (this.holder.outer.downloadInfo.status == 8) {
                        // The action label depends on whether the file counts as installed: the
                        // ad's own open label when set, otherwise the installed string; a file
                        // that is not installed gets the not-installed string.
                        if (PathUtils.isInstalledApk(this.holder.outer.context, this.holder.outer.downloadInfo.fileName)) {
                            if (!StringUtils.isEmpty(this.holder.outer.appAd.openLabel)) {
                                actionLabel = this.holder.outer.appAd.openLabel;
                            } else {
                                actionLabel = this.holder.outer.resources.getString(AppResources.StringRes2.installedLabel);
                            }
                        } else {
                            actionLabel = this.holder.outer.resources.getString(AppResources.StringRes2.notInstalledLabel);
                        }
                        this.holder.outer.setActionTextColor(AppResources.ColorRes2.completedText);
                        if (this.holder.outer.isSimpleLayout()) {
                            DimensionUtils.setViewBackground(this.holder.outer.actionButton, NightModeResources.getResId(AppResources.ColorRes2.activeBackground, this.holder.outer.isNightMode));
                        } else {
                            DimensionUtils.setViewBackground(this.holder.outer.actionButton, NightModeResources.getResId(AppResources.DrawableRes2.completedBackground, this.holder.outer.isNightMode));
                        }
                        sizeLabel = StringUtils.formatBytes(this.totalBytes);
                        statusLabel = this.holder.outer.resources.getString(AppResources.StringRes2.completedStatus);
                        DownloadStatManager.DownloadStat downloadStat = DownloadStatManager.getStat(this.holder.outer.appAd.id);
                        if (downloadStat != null) {
                            long duration = System.currentTimeMillis() - downloadStat.startTime + downloadStat.elapsedTime;
                            Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", download success, duration = " + duration);
                            AdEventLogger.onEventWithLogExtra(this.holder.outer.context, "feed_download_ad", "download_success", this.holder.outer.appAd.id, duration, this.holder.outer.appAd.logExtra, 2);
                            DownloadStatManager.saveStat(downloadStat, true);
                        }
                        this.holder.outer.onDownloadFinished();
                    }
                }

                // Hidden again after the outcome handling, so a complete update that gets through
                // its branch leaves the bar hidden.
                this.holder.outer.progressBar.setVisibility(View.GONE);
            }

            // Only the total is checked here, so 0 of 1000 bytes gives 0 by the division itself.
            if (this.totalBytes > 0L) {
                int percent = (int)(this.currentBytes * 100L / this.totalBytes);
                this.holder.outer.progressBar.setProgress(percent);
            } else {
                this.holder.outer.progressBar.setProgress(0);
            }

            // The simple layout shows only the action text, and it hides the download area and
            // status line again so that the two checks below skip them.
            if (this.holder.outer.isSimpleLayout()) {
                this.holder.outer.actionText.setText(actionLabel);
                DimensionUtils.setViewVisibility(this.holder.outer.downloadLayout, View.GONE);
                DimensionUtils.setViewVisibility(this.holder.outer.downloadStatusText, View.GONE);
            }

            // Texts go only to views that are still visible: the download area for active and
            // waiting updates, and the status line for complete ones.
            if (this.holder.outer.downloadLayout.getVisibility() == View.VISIBLE) {
                this.holder.outer.sizeText.setText(sizeLabel);
                this.holder.outer.statusText.setText(statusLabel);
                this.holder.outer.actionText.setText(actionLabel);
            }

            if (this.holder.outer.downloadStatusText.getVisibility() == View.VISIBLE) {
                // Joins the size and status with two spaces, for example the total size, two
                // spaces, then the completed string.
                this.holder.outer.downloadStatusText.setText(sizeLabel + "  " + statusLabel);
                this.holder.outer.actionText.setText(actionLabel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
