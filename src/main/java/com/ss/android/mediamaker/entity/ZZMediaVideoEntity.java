/*
 * Extends MediaVideoEntity with its own error tips, satisfying ErrorTipsHolder, and a privacy
 * value. MediaUploadManager.buildPostParams sends that value as privacy_status only for this type.
 */
package com.ss.android.mediamaker.entity;

import com.ss.android.article.common.exposed.publish.ErrorTipsHolder;
import com.ss.android.videoupload.entity.MediaVideoEntity;

public class ZZMediaVideoEntity extends MediaVideoEntity implements ErrorTipsHolder {
    private String errTips;
    private int privacy;

    @Override
    public String getErrorTips() {
        return this.errTips;
    }

    public int getPrivacy() {
        return this.privacy;
    }

    @Override
    public void setErrorTips(String errTips) {
        this.errTips = errTips;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }
}
