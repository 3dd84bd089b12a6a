/*
 * Read-only view of an upload task for display and tracking, plus refreshAutoProgress to advance
 * simulated progress. MediaVideoEntity implements it.
 */
package com.ss.android.videoupload.entity;

import com.ss.android.image.Image;

import org.json.JSONObject;

public interface UploadTaskInfo {
    int getErrorType();

    Image getImage();

    JSONObject getJsonObj();

    String getOwnerKey();

    int getProgress();

    int getStatus();

    long getTaskId();

    String getTitle();

    int getViewStatus();

    void refreshAutoProgress();
}
