package com.ss.android.im.richcontent.upload.uploader;

import com.ss.android.im.richcontent.bean.BaseRequest;

/** Uploads a rich message's file, then sends the message with the uploaded content. */
public interface IUploader {
    void sendMessage(BaseRequest request);
}
