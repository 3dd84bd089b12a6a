/*
 * Image version of the upload step: it runs an ImageUploadTask for the request's file path on the
 * shared TaskExcutor. On success it writes the returned URL into the message's ImageMessageObj,
 * re-serializes it and passes it to reactOnUploadSuccess; any other response goes to reactOnFiled.
 */
package com.ss.android.im.richcontent.upload.uploader;

import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.sdk.storage.task.TaskCallback;
import com.ss.android.im.richcontent.ImageMessageObj;
import com.ss.android.im.richcontent.bean.BaseRequest;
import com.ss.android.im.richcontent.bean.ImageRequest;
import com.ss.android.im.richcontent.bean.ImageResponse;
import com.ss.android.im.richcontent.execute.ImageUploadTask;
import com.ss.android.im.richcontent.execute.TaskExcutor;

public class ImageUploader extends BaseUploader {
    public ImageUploader(IIMClient client) {
        super(client);
    }

    @Override
    protected void upload(BaseRequest baseRequest) {
        // The cast requires an ImageRequest; any other BaseRequest throws ClassCastException.
        final ImageRequest request = (ImageRequest) baseRequest;
        TaskExcutor.getInstance().enqueueParallel(new ImageUploadTask(request.getFilePath()), new TaskCallback<ImageResponse>() {
            @Override
            public void onCallback(ImageResponse imageResponse) {
                if (imageResponse.isSucess()) {
                    // The URL goes into the message stored by sendMessage, not one read from the
                    // request, and that message object must be an ImageMessageObj.
                    ImageMessageObj imageMessageObj = (ImageMessageObj) chatMessage.getMessageObj();
                    imageMessageObj.url = imageResponse.getUrl();
                    String toInsertContent = imageMessageObj.toExtStringInDB();//这里修改了消息的内容.
                    reactOnUploadSuccess(toInsertContent);
                } else {
                    reactOnFiled();
                }
            }
        });
    }
}
