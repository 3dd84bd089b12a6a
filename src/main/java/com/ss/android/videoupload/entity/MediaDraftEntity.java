/*
 * Wraps one MediaVideoEntity as a draft, serialized under the videoDraft key. It forwards task id
 * and media type to that entity and returns 0 for both when none is set.
 */
package com.ss.android.videoupload.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaDraftEntity implements Serializable {
    @SerializedName("videoDraft")
    private MediaVideoEntity videoEntity;

    public MediaDraftEntity(MediaVideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    public MediaVideoEntity getVideoEntity() {
        return videoEntity;
    }

    public void setVideoEntity(MediaVideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    /**
     * Through MediaVideoEntity.getTaskId, this can assign a new clock-based id if the video had
     * none.
     */
    public long getTaskId() {
        return videoEntity != null ? videoEntity.getTaskId() : 0;
    }

    public int getType() {
        return videoEntity != null ? videoEntity.getMediaType() : 0;
    }
}
