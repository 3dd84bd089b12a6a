/*
 * Adds to the upload listener a send-complete callback that receives a fake cell id, the upload
 * entity and an error message.
 */
package com.bytedance.article.common.listener;

import com.ss.android.videoupload.UploadListener;
import com.ss.android.videoupload.entity.VideoUploadEntity;

public interface OnMediaTaskListener extends UploadListener {
    void onSendComplete(long fakeCellId, VideoUploadEntity info, String errMsg);
}
