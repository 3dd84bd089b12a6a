/*
 * Handles the result of uploading a task image. A successful response with a non-empty URI goes to
 * TaskHolder.submitTask as an image submission, with the stored flag as the authorized value.
 * Anything else ends the submission as a failure.
 */
package com.ss.android.zhenzhen.task;

import android.text.TextUtils;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.richcontent.bean.ImageResponse;

class ImageUploadCallback implements com.ss.android.chat.sdk.common.callback.Callback {
    final TaskHolder holder;
    final boolean flag;

    ImageUploadCallback(TaskHolder holder, boolean flag) {

        this.holder = holder;
        this.flag = flag;
    }

    public void onImageResponse(ImageResponse response) {
        if ((response != null && response.isSucess() &&
                !TextUtils.isEmpty(response.getUri()))) {
            holder.submitTask("", response.getUri(), flag);
        } else {
            // Clearing submitting lets uploadImage or submitText start again, because no submit
            // call follows on this branch.
            holder.submitting = false;
            for (TaskHolder.Listener listener : holder.listeners) {

                ToastUtils.showToastText(AppContextHolder.getContext(), "小任务图片上传失败，请稍后再试");
                listener.onFailure();
            }
        }
    }

    @Override
    public void onCallback(Object obj) {
        onImageResponse((ImageResponse) obj);
    }

}
