/*
 * Upload listener that is also told when a post completes, receiving the server's data string or
 * null.
 */
package com.ss.android.mediamaker.upload;

import com.ss.android.videoupload.UploadListener;
import com.ss.android.videoupload.entity.UploadTaskInfo;

public interface MediaSendListener extends UploadListener {

    void onSendComplete(long taskId, UploadTaskInfo entity, String data);

}
