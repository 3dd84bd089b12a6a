/*
 * Background API thread that posts a content report for an item and reports the outcome to a
 * Handler. The constructor captures the report fields. run builds a JSON body from the item's ids,
 * the report type and the ad id, adding the content, HTML and video id when they are present. It
 * posts the body gzip-compressed and checks the reply with isApiSuccess. The handler, if present,
 * receives at most one message per run.
 */
package com.ss.android.article.base.feature.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.BaseApiThread;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.model.BaseItem;
import com.ss.android.newmedia.ApiConstants;

import org.json.JSONObject;

public class ReportTask extends BaseApiThread {
    private final Context context;
    private final Handler handler;
    private BaseItem item;
    private int reportType;
    private String reportContent;
    private String html;
    private long adId;
    private String videoId;

    public ReportTask(Context context, Handler handler, int reportType, String reportContent, BaseItem item, String html, long adId, String videoId) {
        // Only the application context is kept, so the task does not hold the calling activity
        // while it runs.
        this.context = context != null ? context.getApplicationContext() : null;
        this.handler = handler;
        this.reportType = reportType;
        this.reportContent = reportContent;
        this.item = item;
        this.html = html;
        this.adId = adId;
        this.videoId = videoId;
    }

    // Sends 1034 on success, otherwise 1035 with the error code in arg1.
    @Override
    public void run() {
        // The code stays 18 when the item is missing or its group id is not positive, because
        // nothing is sent then.
        int errorCode = 18;
        try {
            if (this.item != null && this.item.groupId > 0L) {
                JSONObject reportData = new JSONObject();
                reportData.put("group_id", this.item.groupId);
                reportData.put("item_id", this.item.itemId);
                reportData.put("aggr_type", this.item.itemType);
                reportData.put("report_type", this.reportType);
                reportData.put("ad_id", this.adId);
                if (!StringUtils.isEmpty(this.reportContent)) {
                    reportData.put("report_content", this.reportContent);
                }
                if (!StringUtils.isEmpty(this.html)) {
                    reportData.put("html", this.html);
                }
                String reportUrl = ApiConstants.REPORT_URL;
                // A non-empty video id both adds its field and switches the post to the video
                // report URL.
                if (!StringUtils.isEmpty(this.videoId)) {
                    reportData.put("video_id", this.videoId);
                    reportUrl = ApiConstants.VIDEO_REPORT_URL;
                }
                String reportResult = NetworkInfoUtils.executePost(-1, reportUrl, reportData.toString().getBytes(), NetworkUtils.CompressType.GZIP, "application/json; charset=utf-8");
                // An empty reply and a reply the API marks as failed both end with error code 17.
                if (StringUtils.isEmpty(reportResult)) {
                    errorCode = 17;
                } else {
                    JSONObject reportResultData = new JSONObject(reportResult);
                    if (!isApiSuccess(reportResultData)) {
                        Logger.d("ReportThread", "report error " + reportResult);
                        errorCode = 17;
                    } else if (this.handler != null) {
                        this.handler.sendEmptyMessage(1034);
                        return;
                    }
                }
            }
        } catch (Throwable th) {
            // For any exception, including JSON and network errors, the error code is derived from
            // the context and the throwable.
            errorCode = TTUtils.getErrorCode(this.context, th);
        }
        if (this.handler != null) {
            Message message = this.handler.obtainMessage(1035);
            message.arg1 = errorCode;
            this.handler.sendMessage(message);
        }
    }
}
