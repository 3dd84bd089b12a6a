/*
 * Collects metrics for one image upload in public fields that the uploader sets directly.
 * sendMonitorLog packs them into a JSON object and reports it under ugc_upload_pic, with the error
 * code as the status. Fields left unset keep their defaults of zero or the empty string.
 */
package com.ss.android.im.richcontent.upload.image;

import android.text.TextUtils;

import com.bytedance.article.common.monitor.MonitorUtils;

import org.json.JSONObject;

public class TTUploadImgMonitor {
    private static final String UGC_UPLOAD_PIC = "ugc_upload_pic";

    private static final String STAT_ERROR_CODE = "err_no";
    private static final String STAT_ERROR_TIP = "err_tip";
    private static final String STAT_PIC_TYPE = "type";
    private static final String STAT_UPLOAD_TIME = "time";
    private static final String STAT_COMPRESS_STRA = "stra";
    private static final String STAT_ORIGIN_SIZE = "o_s";
    private static final String STAT_PIC_SIZE = "c_s";
    private static final String STAT_ORI_IMG_PATH = "path";
    private static final String STAT_EXCEPTION_MSG = "exception_msg";

    /**
     * UploadImageThread leaves this at 0 on success and sets a negative or other nonzero code on
     * failure; the same value becomes the reported status.
     */
    public int mErrorCode = 0;
    public String mErrorTip = "";
    public int mPicType = 0;
    public long mUploadTime = 0;
    public long mOriginSize = 0;
    public String mImgPath = "";
    public long mCompressSize = 0;
    public int mCompressStra = 0;
    public String exceptionMsg = "";

    public void sendMonitorLog() {
        JSONObject obj = new JSONObject();
        try {
            // A failing put is caught below, so the log is still sent with whatever keys were
            // added before the failure.
            obj.put(STAT_ERROR_CODE, mErrorCode);
            // The tip key is omitted entirely when no server message was recorded.
            if (!TextUtils.isEmpty(mErrorTip)) {
                obj.put(STAT_ERROR_TIP, mErrorTip);
            }
            obj.put(STAT_PIC_TYPE, mPicType);
            obj.put(STAT_UPLOAD_TIME, mUploadTime);
            obj.put(STAT_COMPRESS_STRA, mCompressStra);
            obj.put(STAT_ORIGIN_SIZE, mOriginSize);
            obj.put(STAT_PIC_SIZE, mCompressSize);
            obj.put(STAT_ORI_IMG_PATH, mImgPath);
            obj.put(STAT_EXCEPTION_MSG, exceptionMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MonitorUtils.monitorStatus(UGC_UPLOAD_PIC, mErrorCode, obj);
    }
}
