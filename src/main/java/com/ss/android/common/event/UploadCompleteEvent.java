package com.ss.android.common.event;

import com.ss.android.videoupload.entity.UploadTaskInfo;

/**
 * Posted when a short-video upload completes: the task's info and where it was published from.
 */
public class UploadCompleteEvent {
    public final UploadTaskInfo info;
    public final String type;

    public UploadCompleteEvent(UploadTaskInfo info, String type) {
        this.info = info;
        this.type = type;
    }
}
