/*
 * Uploads the cropped image file on a background thread and posts the outcome to the picker's
 * handler. The message's what is 1023 when the reply's message is success and 1024 otherwise.
 */
package com.ss.android.account.avatar;

import android.net.Uri;
import android.os.Message;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.thread.BackgroundThread;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.ImageModel;
import com.ss.android.common.util.NetworkInfoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UploadTask extends BackgroundThread {
    final AvatarPicker owner;
    final String imagePath;

    UploadTask(AvatarPicker owner, String imagePath) {
        this.owner = owner;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        String imageUri = "";
        String imageUrl = "";
        // Starts as the failure code, so an empty reply, a different message or a throw before the
        // success check all post 1024.
        int code = 1024;

        try {
            Map<String, String> params = new HashMap<>();
            params.put("watermark", String.valueOf(0));
            String json = NetworkInfoUtils.uploadFile(4194304, AccountManager2.UPLOAD_IMAGE_URL, "image", this.imagePath, params, null);

            if(!StringUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                if("success".equals(jsonObject.optString("message"))) {
                    code = 1023;
                    JSONObject data = jsonObject.optJSONObject("data");
                    imageUri = data.optString("web_uri");
                    // Only the first entry of url_list is used as the image url.
                    imageUrl = data.optJSONArray("url_list").getJSONObject(0).optString("url");
                }
            }

        } catch (Throwable throwable) {
            Logger.d("upload error", throwable.toString());
        }

        // A message is posted on every path. On failure its ImageModel carries the local file uri
        // with an empty server uri and url, and arg1 always carries the request code that led to
        // the crop.
        Message msg = this.owner.handler.obtainMessage(code);
        ImageModel imageModel = new ImageModel();
        imageModel.setLocalUri(Uri.parse("file://" + this.imagePath));
        imageModel.setUriStr(imageUri);
        imageModel.setUrlStr(imageUrl);
        msg.obj = imageModel;
        msg.arg1 = this.owner.lastRequestCode;
        this.owner.handler.sendMessage(msg);
    }
}
