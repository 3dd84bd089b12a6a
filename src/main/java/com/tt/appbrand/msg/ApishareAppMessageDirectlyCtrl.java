/*
 * Handles shareAppMessageDirectly by reading path, title, imageUrl and desc from the call
 * arguments. It builds a repost deep link that wraps a link back into this mini app and starts
 * that link from the current activity. The ok reply is sent only after openForShare returns. An
 * exception anywhere in act is logged, and then no reply is sent.
 */
package com.tt.appbrand.msg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONObject;

public class ApishareAppMessageDirectlyCtrl extends ApiHandler {
    private static final String API = "shareAppMessageDirectly";

    private static final String TAG = "ApishareAppMessageDirectlyCtrl";

    public ApishareAppMessageDirectlyCtrl(String args, int callbackId) {
        super(args, callbackId);
    }

    /**
     * Builds the deep-link query one pair at a time, passing each key and value through
     * Uri.encode. The schema value is itself a whole inner URL. Its path is encoded once inside
     * it, and then the full inner URL is encoded again, so its own ? and & cannot split the outer
     * query. For example, a path of pages/a?x=1 becomes pages%2Fa%3Fx%3D1 inside the inner URL and
     * pages%252Fa%253Fx%253D1 in the outer query.
     */
    private void openForShare(String path, String title, String imageUrl, String desc, String ttId) {
        String appId = AppbrandApplication.getInst().getAppInfo().appId;
        String coverUrl = AppbrandApplication.getInst().getAppInfo().icon;
        // An empty or null imageUrl falls back to the app's icon as the cover.
        if (!TextUtils.isEmpty(imageUrl))
            coverUrl = imageUrl;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("snssdk143://repost_page?");
        stringBuilder.append(Uri.encode("repost_type"));
        stringBuilder.append("=");
        stringBuilder.append(Uri.encode("219"));
        stringBuilder.append("&");
        stringBuilder.append(Uri.encode("schema"));
        stringBuilder.append("=");
        stringBuilder.append(Uri.encode("sslocal://microapp?app_id=" + appId + "&start_page=" + Uri.encode(path)));
        stringBuilder.append("&");
        stringBuilder.append(Uri.encode("title"));
        stringBuilder.append("=");
        stringBuilder.append(Uri.encode(title));
        stringBuilder.append("&");
        stringBuilder.append(Uri.encode("cover_url"));
        stringBuilder.append("=");
        stringBuilder.append(Uri.encode(coverUrl));
        stringBuilder.append("&");
        stringBuilder.append(Uri.encode("content"));
        stringBuilder.append("=");
        stringBuilder.append(Uri.encode(desc));
        stringBuilder.append("&");
        stringBuilder.append(Uri.encode("fw_id_type"));
        stringBuilder.append("=");
        stringBuilder.append(Uri.encode("12"));
        stringBuilder.append("&");
        stringBuilder.append(Uri.encode("fw_id"));
        stringBuilder.append("=");
        stringBuilder.append(Uri.encode(ttId));
        String url = stringBuilder.toString();
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.putExtra("is_from_self", true);
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        // With no current activity the link is not opened, yet act still replies ok.
        if (activity != null)
            activity.startActivityForResult(intent, 3);
    }

    public void act() {
        try {
            JSONObject json = new JSONObject(this.mArgs);
            // optString returns an empty string for missing keys, so absent fields are encoded as
            // empty values rather than failing. The last value comes from the app info, not from
            // the arguments.
            openForShare(json.optString("path"), json.optString("title"), json.optString("imageUrl"), json.optString("desc"), AppbrandApplication.getInst().getAppInfo().ttId);
            json = new JSONObject();
            json.put("errMsg", buildErrorMsg("shareAppMessageDirectly", "ok"));
            AppbrandApplication.getInst().getV8JsBridge().invokeApi(this.mCallBackId, json.toString());
            return;
        } catch (Exception exception) {
            AppBrandLogger.e("ApishareAppMessageDirectlyCtrl", "", exception);
            return;
        }
    }

    public String getActionName() {
        return "shareAppMessageDirectly";
    }
}
