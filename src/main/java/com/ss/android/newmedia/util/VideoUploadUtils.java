/*
 * Wraps a recorded video's path, frame size and length in a media entity and hands it to the
 * shared media upload manager.
 */
package com.ss.android.newmedia.util;

import android.content.Context;

import com.ss.android.mediamaker.upload.MediaUploadManager;
import com.ss.android.videoupload.entity.MediaVideoEntity;

/**
 * Starts the upload of a recorded video through the media upload manager.
 */
public class VideoUploadUtils {

    public static void uploadVideo(Context context, String filePath, long albumId, int width, int height,
                                   long duration) {
        MediaVideoEntity entity = new MediaVideoEntity();
        entity.setVideoPath(filePath);
        entity.setWidth(width);
        entity.setHeight(height);
        entity.setDuration(duration);
        // The task id is read from the entity just built, so the manager gets the entity together
        // with the id it reports for itself.
        MediaUploadManager.getInstance().sendVideoEntity(entity.getTaskId(), entity);
    }
}
