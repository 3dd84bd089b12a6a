/*
 * Lets script code pick one video. act reads the sourceType list from the JSON arguments and
 * starts PickerActivity for a result. The host later passes that result to handleActivityResult,
 * which shouldHandleActivityResult opts into, and REQUEST_CODE ties the launch to its result.
 * invokeCallBack checks the chosen path on disk and sends either an ok message with the file URI
 * and size or a fail message through the V8 JS bridge under the stored callback id.
 */
package com.tt.appbrand.msg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.chooser.PickerActivity;
import com.tt.appbrand.chooser.entity.Media;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiChooseVideoCtrl extends ApiHandler {
    static final String API = "chooseVideo";

    private static final String TAG = "ApiChooseVideoCtrl";

    private static final int REQUEST_CODE = 0x0004;

    public ApiChooseVideoCtrl(String args, int callBackId) {
        super(args, callBackId);
    }

    @Override
    public void act() {
        try {
            JSONObject jsonObject = new JSONObject(mArgs);

            List<String> sourceType = new ArrayList<>();
            JSONArray jsonSourceType = jsonObject.optJSONArray("sourceType");
            if (jsonSourceType != null) {
                final int sourceLen = jsonSourceType.length();
                for (int i = 0; i < sourceLen; i++) {
                    sourceType.add(jsonSourceType.getString(i));
                }
            }
            // Camera capture is offered only when the sourceType array names "camera"; a missing
            // or empty array leaves it off.
            boolean enableCamera = sourceType.contains("camera");
            long maxDuraion = jsonObject.optInt("maxDuration");

            Activity activity = AppbrandContext.getInst().getCurrentActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, PickerActivity.class);
                intent.putExtra("select_mode", 102);
                // Caps the selectable file at 180 × 1024 × 1024 = 188,743,680 bytes and the
                // selection at one item.
                intent.putExtra("max_select_size", 180L * 1024 * 1024);
                intent.putExtra("max_select_count", 1);
                if (enableCamera) {
                    intent.putExtra("camerType", 2);
                }
                activity.startActivityForResult(intent, REQUEST_CODE);
            }

        } catch (Exception e) {
            // Any parse failure, such as mArgs not being valid JSON, is logged and the picker is
            // not opened.
            AppBrandLogger.e(TAG, "", e);
        }
    }

    @Override
    public String getActionName() {
        return API;
    }

    private void invokeCallBack(String filePath, boolean cancel) {
        File file;
        // A path counts as a video only if it is non-empty and the file exists on disk; otherwise
        // the reply is fail.
        boolean hasVideo = !TextUtils.isEmpty(filePath);
        if (hasVideo) {
            file = new File(filePath);
            hasVideo = file.exists();
        } else {
            file = null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (!hasVideo) {
                jsonObject.put("errMsg", buildErrorMsg(API, "fail"));
            } else {
                jsonObject.put("errMsg", buildErrorMsg(API, "ok"));
                jsonObject.put("tempFilePath", Uri.fromFile(file).toString());
                jsonObject.put("size", file.length());
            }
        } catch (Exception e) {

        }

        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, jsonObject.toString());
    }


    @Override
    protected boolean shouldHandleActivityResult() {
        return true;
    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true only for this request code.
        boolean handle = false;
        // 19901026 is the result code the picker returns on a successful selection
        if (requestCode == REQUEST_CODE && resultCode == 19901026) {
            handle = true;
            if (data != null) {
                ArrayList<Media> videoItems = data.getParcelableArrayListExtra("select_result");
                if (videoItems != null && videoItems.size() > 0) {
                    // Only the first selected item is used, which matches the max_select_count of
                    // 1.
                    invokeCallBack(videoItems.get(0).path, false);
                } else {
                    invokeCallBack(null, true);
                }
            }
        } else if (requestCode == REQUEST_CODE) {
            handle = true;
            invokeCallBack(null, true);
        }
        return handle;
    }
}
