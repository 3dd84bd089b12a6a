/*
 * Holds the outcome of one image upload in public fields. report() sends them to MonitorHelper as
 * a ugc_upload_pic status, with errNo as the status code.
 */
package com.ss.android.publish.send.stats;

import android.text.TextUtils;

import com.bytedance.article.common.monitor.MonitorHelper;

import org.json.JSONObject;

/**
 * 上传图片使用
 * */
public class ImageUploadStats {
    public int errNo = 0;
    public String errTip = "";
    public int type = 0;
    public long time = 0;
    public long oStamp = 0;
    public String path = "";
    public long cStamp = 0;
    public int strategy = 0;
    public String exceptionMsg = "";

    public void report() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("err_no", errNo);
            // err_tip is left out when empty; every other field is always sent, even at its
            // default of 0 or "".
            if(!TextUtils.isEmpty(errTip))
                obj.put("err_tip", errTip);
            obj.put("type", type);
            obj.put("time", time);
            obj.put("stra", strategy);
            obj.put("o_s", oStamp);
            obj.put("c_s", cStamp);
            obj.put("path", path);
            obj.put("exception_msg", exceptionMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MonitorHelper.monitorStatus("ugc_upload_pic", errNo, obj);
    }
}
