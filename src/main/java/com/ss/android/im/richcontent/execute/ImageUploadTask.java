/*
 * Turns the callback-based UploadImageThread into a blocking call. execute starts the upload
 * thread, waits on a one-count latch passed to that thread, and then builds an ImageResponse from
 * fields the callback filled in. It blocks its caller until the latch is released.
 */
package com.ss.android.im.richcontent.execute;

import com.ss.android.im.richcontent.bean.ImageResponse;
import com.ss.android.im.richcontent.upload.image.UploadImageThread;

import java.util.concurrent.CountDownLatch;

public class ImageUploadTask implements ITask<ImageResponse> {
    private String filePath;
    private long concernId;
    private CountDownLatch countDownLatch;
    private UploadImageThread.OnImageUploadedCallback callback;
    String url;
    String uri;
    long uploadDuration;
    /**
     * Starts true and only the callback can clear it, so a callback that never runs leaves the
     * response marked as successful.
     */
    boolean isUploadSuccess = true;

    public ImageUploadTask(String filePath) {
        this.filePath = filePath;
        this.concernId = 0l;
        // A one-count latch made once per task, so a second execute on the same instance would not
        // wait.
        countDownLatch = new CountDownLatch(1);
        callback = new UploadImageThread.OnImageUploadedCallback() {
            @Override
            public void onImageUpload(String filePath, String imageUrl,
                                      String imageUri, int resultCode, long duration) {
                if (resultCode != 0) {
                    isUploadSuccess = false;
                }

                // Fields are taken by argument position: url gets the callback's filePath argument
                // and uri gets its imageUrl argument.
                url = filePath;
                uri = imageUrl;
                uploadDuration = duration;
            }
        };
    }

    @Override
    public ImageResponse execute() {
        UploadImageThread thread = new UploadImageThread(filePath, concernId, countDownLatch, callback);
        thread.start();
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // On interrupt, reports failure with code -1 and zero duration, passing the file path
            // for all three strings.
            callback.onImageUpload(filePath, filePath, filePath, -1, 0);
        }

        return new ImageResponse(url,uri,filePath,isUploadSuccess,uploadDuration);
    }
}
