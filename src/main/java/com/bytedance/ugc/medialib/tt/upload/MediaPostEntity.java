/*
 * Adapts a draft UgcPost into an upload task record, deriving the id, status, title and thumbnail
 * from the draft and handling a null draft in each of these. It also keeps its own simulated
 * progress, which refreshAutoProgress advances, and an error type and tip that are set from
 * outside.
 */
package com.bytedance.ugc.medialib.tt.upload;

import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.article.common.exposed.publish.ErrorTipsHolder;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.image.Image;
import com.ss.android.videoupload.entity.UploadTaskInfo;

import java.io.Serializable;

import org.json.JSONObject;

public class MediaPostEntity implements ErrorTipsHolder, UploadTaskInfo,Serializable {

    private String ownerKey;
    private UgcPost draftTTPost;
    private int progress = 0;
    private int errorType = 0;
    private String errorTips = null;

    public MediaPostEntity(String ownerKey, UgcPost draftTTPost) {
        this.draftTTPost = draftTTPost;
        this.ownerKey = ownerKey;
    }

    public UgcPost getDraftTTPost() {
        return draftTTPost;
    }

    @Override
    public long getTaskId() {
        // A null draft maps to task id 0.
        return draftTTPost == null ? 0 : draftTTPost.id;
    }

    @Override
    public String getOwnerKey() {
        return this.ownerKey;
    }

    public int getMediaType() {
        return 2;
    }

    @Override
    public int getStatus() {
        // Status is 2 while the draft exists and is not marked failed, and -1 otherwise, including
        // for a null draft; getViewStatus returns the same value.
        if (draftTTPost != null && !draftTTPost.isFailed) {
            return 2;
        } else {
            return -1;
        }
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void refreshAutoProgress() {
        NetworkUtils.NetworkType type = NetworkInfoUtils.getNetworkType(NetworkInfoUtils.getAppContext());
        // Progress only advances while some network is present, and each call adds a fifth of what
        // remains using integer division. From 0 it goes 20, 36, 48, 58; once fewer than 5 points
        // remain the step is 0, so it levels off at 96.
        if (type != NetworkUtils.NetworkType.NONE && progress < 100) {
            progress = progress + (100 - progress) / 5;
        }
    }

    @Override
    public String getTitle() {
        // Falls back from the title to the content, and returns an empty string when both are
        // empty or the draft is null.
        if (draftTTPost != null) {
            if (!TextUtils.isEmpty(draftTTPost.title)) {
                return draftTTPost.title;
            } else if (!TextUtils.isEmpty(draftTTPost.content)) {
                return draftTTPost.content;
            }
        }
        return "";
    }

    @Override
    public Image getImage() {
        if (draftTTPost != null && draftTTPost.thumbImageList != null && draftTTPost.thumbImageList.size() > 0) {
            return draftTTPost.thumbImageList.get(0);
        }
        return null;

    }

    @Override
    public int getErrorType() {
        return errorType;
    }

    @Override
    public int getViewStatus() {
        return getStatus();
    }

    @Override
    public JSONObject getJsonObj() {
        return null;
    }

    @Override
    public String getErrorTips() {
        return errorTips;
    }

    @Override
    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }
}
