/*
 * Adds to the upload listener a send-complete callback that receives a fake cell id, an
 * UploadTaskInfo and an error message.
 */
package com.bytedance.article.common.listener;

import com.ss.android.videoupload.UploadListener;
import com.ss.android.videoupload.entity.UploadTaskInfo;

public interface OnMediaTikTokTaskListener extends UploadListener {
    void onSendComplete(long fakeCellId, UploadTaskInfo info, String errMsg);
}
