/*
 * Uploads a local image file as a background task and reports the outcome to the fragment's
 * message handler. The message always carries an ImageModel holding the local file URI. The remote
 * URI and the first URL are filled in only when the server reply parses with message "success".
 * The message code tells the fragment which case occurred.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.net.Uri;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.BackgroundTask;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.ImageModel;
import com.ss.android.common.util.NetworkInfoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class AvatarUploadTask extends BackgroundTask {

    final ZZUserProfileActivityFragment fragment;
    final String path;

    AvatarUploadTask(ZZUserProfileActivityFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        // The code stays 1024 unless the reply says "success". Both URI strings stay empty on
        // failure.
        int what=1024;
        String web_uri="",listUrl="";

        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("watermark", String.valueOf(0));
            // Sends the file in the form field "image" with a watermark header of "0". Any
            // exception thrown while uploading or parsing is caught and logged below.
            String response = NetworkInfoUtils.uploadFile(40 * 1024 * 1024, AccountManager2.UPLOAD_IMAGE_URL,
                    "image", this.path, headers, null);
            if (!StringUtils.isEmpty(response)) {
                JSONObject obj = new JSONObject(response);
                String message = obj.optString("message");
                if ("success".equals(message)) {
                    // The code is set before the data fields are read. A success reply whose data
                    // or url_list is missing or empty still sends 1023, with whatever strings were
                    // read before the exception.
                    what=1023;
                    JSONObject data = obj.optJSONObject("data");
                    web_uri = data.optString("web_uri");
                    JSONArray urlList = data.optJSONArray("url_list");
                    JSONObject url0 = urlList.getJSONObject(0);
                    listUrl = url0.optString("url");
                }
            }
        } catch (Throwable e) {
            Logger.debug("upload error", e.toString());
        }

        // Runs after the try block whatever happened, so each task posts exactly one message.
        Message msg = fragment.msgHandler.obtainMessage(what);
        ImageModel imageModel = new ImageModel();
        imageModel.setLocalUri(Uri.parse("file://" + this.path));
        imageModel.setUriStr(web_uri);
        imageModel.setUrlStr(listUrl);
        msg.obj = imageModel;
        fragment.msgHandler.sendMessage(msg);
    }
}
