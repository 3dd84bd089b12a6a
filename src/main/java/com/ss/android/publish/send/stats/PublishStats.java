/*
 * Collects measurements for one post publish and reports them through MonitorHelper as a
 * topic_post status. Callers fill the public fields, classify the post with setPostType and record
 * failed image uploads with setImageStatus before calling report. report computes the total time
 * from startTime at the moment it runs. Per-image entries live in a map keyed by the caller's key,
 * so a second failure for the same key overwrites the first one's values.
 */
package com.ss.android.publish.send.stats;

import android.text.TextUtils;

import com.bytedance.article.common.monitor.MonitorHelper;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.image.Image;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishStats {
    public int errNo = 0;
    public String errTip = "";
    public boolean isResend = false;
    private int type = 0;
    public long startTime = 0;
    public long postTime = 0;
    public int imgCount = 0;
    /**
     * Holds entries only for failed images, since setImageStatus returns early on error code 0.
     */
    private HashMap<String, JSONObject> imgNetworks = new HashMap<>();

    public void report() {
        // When monitoring for topic_post is off, nothing is built or sent.
        if(!MonitorHelper.isMonitorEnabled("topic_post"))
            return;

        JSONObject obj = new JSONObject();
        try {
            obj.put("err_no", errNo);
            if(!TextUtils.isEmpty(errTip))
                obj.put("err_tip", errTip);
            obj.put("type", type);
            // startTime must be in System.currentTimeMillis units; for example, a start at 1000
            // and a report at 4500 give total_time 3500.
            obj.put("total_time", (System.currentTimeMillis() - startTime));
            obj.put("post_time", postTime);
            obj.put("img_count", imgCount);
            obj.put("is_resend", isResend ? 1 : 0);
            // img_networks is sent as a JSON string, not a nested array. It is included only when
            // imgCount is positive and at least one failure was recorded.
            if(imgCount > 0 && imgNetworks.size() > 0) {
                JSONArray arr = new JSONArray();
                for (HashMap.Entry<String, JSONObject> entry : imgNetworks.entrySet())
                    arr.put(entry.getValue());
                obj.put("img_networks", arr.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MonitorHelper.monitorStatus("topic_post", errNo, obj);
        if(Logger.isDebug())
            Logger.debug("topic_post", obj.toString());
    }

    /**
     * 1 txt；2 txtAndImages；3 extras
     * */
    public void setPostType(UgcPost post) {
        if(post == null)
            return;

        // Extras take priority over images, so a post with both is typed 3. type stays 0 if
        // setPostType only ever gets null.
        boolean isExtras = post.extras != null && post.extras.size() > 0;
        if(isExtras) {
            type = 3;
        } else {
            List<Image> thumbList = post.thumbImageList;
            List<Image> largeList = post.largeImageList;
            if(CollectionUtils.isEmpty(thumbList) && CollectionUtils.isEmpty(largeList)) { // 纯文本
                type = 1;
            } else { // txtAndImage
                type = 2;
            }
        }
    }

    public void setImageStatus(String key, int errCode, long imgSize) {
        if(errCode == 0)
            return;

        JSONObject obj = imgNetworks.get(key);
        if(obj == null) {
            obj = new JSONObject();
            imgNetworks.put(key, obj);
        }

        try {
            // The imgSize argument is stored under the "duration" key.
            obj.put("duration", imgSize);
            obj.put("status", errCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
