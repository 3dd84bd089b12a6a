/*
 * Bridges the untyped callback the upload executor calls into the uploader's typed callback:
 * onCallback casts the result to ImageResponse, and deliver passes it on only when a callback is
 * set.
 */
package com.ss.android.zhenzhen.task;

import com.ss.android.chat.sdk.common.callback.Callback;
import com.ss.android.im.richcontent.bean.ImageResponse;

class UploadCallbackAdapter implements Callback {
    final ImageUploader2 uploader;
    UploadCallbackAdapter(ImageUploader2 uploader) {
        this.uploader = uploader;
    }
    public void deliver(ImageResponse data) {
        if (uploader.callback != null) {
            uploader.callback.onCallback(data);
        }
    }
    @Override
    public void onCallback(Object data) {
        deliver((ImageResponse) data);
    }
}
