package com.bytedance.article.common.listener;

import com.ss.android.videoupload.VideoUploadListener;
import com.ss.android.videoupload.entity.VideoUploadEntity;

/**
 * Upload listener that also gets a completion callback keyed by fake cell id.
 */
public interface OnMediaTikTokTaskListener extends VideoUploadListener {
    void onSendComplete(long fakeCellId, VideoUploadEntity info, String errMsg);
}
