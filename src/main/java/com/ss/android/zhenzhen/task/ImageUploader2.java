/*
 * Starts an image upload for a request's file path on the shared TaskExcutor parallel queue and
 * routes the result, through UploadCallbackAdapter, to the callback given at construction.
 */
package com.ss.android.zhenzhen.task;

import com.ss.android.chat.sdk.common.callback.Callback;
import com.ss.android.im.richcontent.bean.BaseRequest;
import com.ss.android.im.richcontent.bean.ImageRequest;
import com.ss.android.im.richcontent.bean.ImageResponse;
import com.ss.android.im.richcontent.execute.ImageUploadTask;
import com.ss.android.im.richcontent.execute.TaskExcutor;

public class ImageUploader2 {
    Callback<ImageResponse> callback;
    public ImageUploader2(Callback<ImageResponse> callback) {

        this.callback = callback;
    }
    /**
     * The request must be an ImageRequest; any other BaseRequest fails the cast before anything is
     * queued.
     */
    protected void upload(BaseRequest request) {
        ImageRequest imageRequest = (ImageRequest) request;
        ImageUploadTask task = new ImageUploadTask(imageRequest.getFilePath());
        TaskExcutor.getInstance().enqueueParallel(task, new UploadCallbackAdapter(this));
    }
}
