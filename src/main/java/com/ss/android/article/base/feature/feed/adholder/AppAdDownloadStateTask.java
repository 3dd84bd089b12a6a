/*
 * Carries one download update for an app ad row as a Runnable and applies it to the row's views
 * and state through the listener's outer holder. run drops the update unless its download id
 * matches the listener's current id. It then stores the info on the holder, shows or hides the
 * progress bar and download area, and picks a label, background and text color from the update
 * status. Waiting and complete updates also advance or close the timing record in
 * DownloadStatManager, and a complete update logs a success or failure ad event. Any exception
 * stops the rest of the update and is only printed.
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

class AppAdDownloadStateTask implements Runnable
{
    final DownloadInfo downloadInfo;
    final AppAdViewHolder.DownloadStatusListener holder;
    /**
     * Byte counts from the update; together they give the progress percentage set near the end of
     * run.
     */
    final long totalBytes;
    final int status;
    final long currentBytes;
    
    AppAdDownloadStateTask(AppAdViewHolder.DownloadStatusListener listener, DownloadInfo info, int status, long currentBytes, long totalBytes) {
        this.holder = listener;
        this.downloadInfo = info;
        this.status = status;
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
    
    @Override
    public void run() {
        // The row only shows the download whose id the listener currently holds.
        if (this.downloadInfo == null || this.downloadInfo.id != this.holder.downloadId) {
            return;
        }
        Logger.debug("AppAdViewHolder", "mId = " + this.holder.downloadId + " info.id = " + this.downloadInfo.id + " fileName = " + this.downloadInfo.fileName);
        String label;
        int progress;
        try {
            // Stored before the branches because the complete branch reads the outcome status
            // through the holder's field, not this task's.
            this.holder.outer.downloadInfo = this.downloadInfo;
            // The label stays empty for a status other than 1, 2 or 3, so the action text is then
            // cleared.
            label = "";
            // The simple layout hides the bar and the download area.
            this.holder.outer.progressBar.setVisibility(this.holder.outer.isSimpleLayout() ? View.GONE : View.VISIBLE);
            this.holder.outer.downloadLayout.setVisibility(this.holder.outer.isSimpleLayout() ? View.GONE : View.VISIBLE);
            // Status 1 is logged as active and status 2 as waiting, and both use the active
            // background and text color.
            if (this.status == 1) {
                Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", status == DownloadNotifier.TYPE_ACTIVE");
                label = this.holder.outer.resources.getString(AppResources.StringRes2.activeLabel);
                DimensionUtils.setViewBackground(this.holder.outer.downloadLayout, NightModeResources.getResId(AppResources.ColorRes2.activeBackground, this.holder.outer.isNightMode));
                this.holder.outer.setActionTextColor(AppResources.ColorRes2.activeText);
            } else if (this.status == 2) {
                Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", status == DownloadNotifier.TYPE_WAITING");
                label = this.holder.outer.resources.getString(AppResources.StringRes2.waitingLabel);
                DimensionUtils.setViewBackground(this.holder.outer.downloadLayout, NightModeResources.getResId(AppResources.ColorRes2.activeBackground, this.holder.outer.isNightMode));
                this.holder.outer.setActionTextColor(AppResources.ColorRes2.activeText);
                DownloadStatManager.DownloadStat downloadStat = DownloadStatManager.getStat(this.holder.outer.appAd.id);
                if (downloadStat != null) {
                    // Adds the time since the last start to elapsedTime and restarts the clock;
                    // for example, startTime 1000, now 4000 and elapsedTime 500 give elapsedTime
                    // 3500 and startTime 4000.
                    downloadStat.elapsedTime += System.currentTimeMillis() - downloadStat.startTime;
                    downloadStat.startTime = System.currentTimeMillis();
                    DownloadStatManager.saveStat(downloadStat, false);
                }
            }
            else if (this.status == 3) {
                Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", status == DownloadNotifier.TYPE_COMPLETE");
                this.holder.outer.progressBar.setVisibility(View.GONE);
                // Status 16 takes the failure path and status 8 the success path; any other value
                // leaves the label empty.
                if (this.holder.outer.downloadInfo.status == 16) {
                    DownloadStatManager.DownloadStat downloadStat = DownloadStatManager.getStat(this.holder.outer.appAd.id);
                    Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", download fail");
                    if (downloadStat != null) {
                        // The total duration is the current span plus the saved elapsed time;
                        // continuing the example, now 6000 gives 6000 - 4000 + 3500 = 5500 ms.
                        long duration = System.currentTimeMillis() - downloadStat.startTime + downloadStat.elapsedTime;
                        String failReason = this.holder.outer.getFailedReason(this.holder.outer.downloadInfo.id);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("fail_status", failReason);
                        jsonObject.put("duration", duration);
                        jsonObject.put("log_extra", this.holder.outer.appAd.logExtra);
                        Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", download fail, duration = " + duration + ", failedReason = " + failReason);
                        AdEventLogger.onEvent(this.holder.outer.context, "feed_download_ad", "download_fail", this.holder.outer.appAd.id, duration, jsonObject, 2);
                        // Both complete paths save the record with true, while the waiting path
                        // saves with false.
                        DownloadStatManager.saveStat(downloadStat, true);
                    }

                    label = this.holder.outer.resources.getString(AppResources.StringRes2.failedLabel);
                    // The simple layout gets the active color background instead of the failed
                    // drawable.
                    if (this.holder.outer.isSimpleLayout()) {
                        DimensionUtils.setViewBackground(this.holder.outer.downloadLayout, NightModeResources.getResId(AppResources.ColorRes2.activeBackground, this.holder.outer.isNightMode));
                    } else {
                        DimensionUtils.setViewBackground(this.holder.outer.downloadLayout, NightModeResources.getResId(AppResources.DrawableRes2.failedBackground, this.holder.outer.isNightMode));
                    }
                    this.holder.outer.setActionTextColor(AppResources.ColorRes2.failedText);
                }
                else if (this.holder.outer.downloadInfo.status == 8) {
                    // The label depends on whether the downloaded file counts as installed: the
                    // ad's own open label if set, otherwise the installed string; a file that is
                    // not installed gets the not-installed string.
                    if (PathUtils.isInstalledApk(this.holder.outer.context, this.holder.outer.downloadInfo.fileName)) {
                        if (!StringUtils.isEmpty(this.holder.outer.appAd.openLabel)) {
                            label = this.holder.outer.appAd.openLabel;
                        } else {
                            label = this.holder.outer.resources.getString(AppResources.StringRes2.installedLabel);
                        }
                    } else {
                        label = this.holder.outer.resources.getString(AppResources.StringRes2.notInstalledLabel);
                    }
                    this.holder.outer.setActionTextColor(AppResources.ColorRes2.completedText);
                    if (this.holder.outer.isSimpleLayout()) {
                        DimensionUtils.setViewBackground(this.holder.outer.downloadLayout, NightModeResources.getResId(AppResources.ColorRes2.activeBackground, this.holder.outer.isNightMode));
                    } else {
                        DimensionUtils.setViewBackground(this.holder.outer.downloadLayout, NightModeResources.getResId(AppResources.DrawableRes2.completedBackground, this.holder.outer.isNightMode));
                    }

                    DownloadStatManager.DownloadStat downloadStat = DownloadStatManager.getStat(this.holder.outer.appAd.id);

                    if (downloadStat != null) {
                        long duration = System.currentTimeMillis() - downloadStat.startTime + downloadStat.elapsedTime;
                        Logger.debug("AppAdViewHolder", "mAppAd.mId = " + this.holder.outer.appAd.id + ", download success, duration = " + duration);
                        AdEventLogger.onEventWithLogExtra(this.holder.outer.context, "feed_download_ad", "download_success", this.holder.outer.appAd.id, duration, this.holder.outer.appAd.logExtra, 2);
                        DownloadStatManager.saveStat(downloadStat, true);
                    }
                }
                // The bar is hidden both before and after the outcome checks, so a complete update
                // that gets through its branch leaves it hidden whatever the outcome.
                this.holder.outer.progressBar.setVisibility(View.GONE);
            }

            // A non-positive currentBytes or totalBytes sets the progress to 0.
            if (this.currentBytes > 0L && this.totalBytes > 0L) {
                // Multiplying by 100 before dividing keeps whole percents, so 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                progress = (int) (100L * this.currentBytes / this.totalBytes);
                this.holder.outer.progressBar.setProgress(progress);
            } else {
                this.holder.outer.progressBar.setProgress(0);
            }

            // In the simple layout the download area was hidden above, so the label is written
            // here; in other layouts it is written only while the download area is visible.
            if (this.holder.outer.isSimpleLayout()) {
                this.holder.outer.actionText.setText(label);
            }

            if (this.holder.outer.downloadLayout.getVisibility() == View.VISIBLE) {
                this.holder.outer.actionText.setText(label);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
