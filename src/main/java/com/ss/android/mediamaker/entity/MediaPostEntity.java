/*
 * Wraps a draft UgcPost with an owner key so it can travel through the upload-task interfaces.
 * Task id, title, thumbnail and status are all read from the post, while progress and error fields
 * are kept locally. MediaUploadManager.notifyDraftPost builds one per unsent draft and hands it to
 * each listener's onUploadStart. Progress only moves through refreshAutoProgress, which advances
 * it while a network is present.
 */
package com.ss.android.mediamaker.entity;

import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.article.common.exposed.publish.ErrorTipsHolder;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.image.Image;
import com.ss.android.videoupload.entity.UploadTaskInfo;

import java.io.Serializable;

import org.json.JSONObject;

public class MediaPostEntity implements ErrorTipsHolder, UploadTaskInfo, Serializable {

    private String ownerKey;
    private UgcPost draftTTPost;
    private int progress;

    private int errorType;
    private String errorTips;

    public MediaPostEntity(String ownerKey, UgcPost draftTTPost) {
        this.progress = 0;
        this.errorType = 0;
        this.errorTips = null;
        this.draftTTPost = draftTTPost;
        this.ownerKey = ownerKey;
    }

    public UgcPost getDraftTTPost() {
        return draftTTPost;
    }

    @Override
    public String getErrorTips() {
        return errorTips;
    }

    @Override
    public int getErrorType() {
        return errorType;
    }

    @Override
    public Image getImage() {
        // The first thumbnail stands for the post; null when there is no post or the list is null
        // or empty.
        if (draftTTPost != null && draftTTPost.thumbImageList != null && draftTTPost.thumbImageList.size() > 0){
            return draftTTPost.thumbImageList.get(0);
        }
        return null;
    }

    @Override
    public JSONObject getJsonObj() {
        return null;
    }

    public int getMediaType() {
        return 2;
    }

    @Override
    public String getOwnerKey() {
        return ownerKey;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public int getStatus() {
        // A present, non-failed post reports 2; a missing or failed post reports -1.
        if (draftTTPost != null && !draftTTPost.isFailed){
            return 2;
        }
        return -1;
    }

    @Override
    public long getTaskId() {
        return draftTTPost != null ? draftTTPost.id : 0;
    }

    @Override
    public String getTitle() {
        // Title wins over content; when both are empty or the post is null the result is the empty
        // string, never null.
        if (draftTTPost != null){
            if (!TextUtils.isEmpty(draftTTPost.title)){
                return draftTTPost.title;
            }else {
                if (!TextUtils.isEmpty(draftTTPost.content)){
                    return draftTTPost.content;
                }
            }
        }
        return "";
    }

    @Override
    public int getViewStatus() {
        return getStatus();
    }

    @Override
    public void refreshAutoProgress() {
        // Each call adds a fifth of the remaining distance, using integer division, but only while
        // a network is available: 0 becomes 20, then 36, 48, 58. At 96 the step (4 / 5) is 0, so
        // this method alone stops there and never reaches 100.
        if (NetworkInfoUtils.getNetworkType(NetworkInfoUtils.getContext()) != NetworkUtils.NetworkType.NONE && progress < 100) {
            progress += (100 - progress) / 5;
        }
    }

    @Override
    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }
}
