/*
 * Video uploader whose upload step is empty, so after the add callback nothing sends the message
 * or reports failure.
 */
package com.ss.android.im.richcontent.upload.uploader;

import com.ss.android.chat.client.IIMClient;
import com.ss.android.im.richcontent.bean.BaseRequest;

public class VideoUploader extends BaseUploader {

    public VideoUploader(IIMClient client) {
        super(client);
    }

    @Override
    protected void upload(BaseRequest baseRequest) {

    }
}
