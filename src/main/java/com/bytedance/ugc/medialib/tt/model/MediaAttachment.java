/*
 * Common base for image and video attachments: supplies a create-type label and requires each
 * subclass to provide a cache cleanup hook.
 */
package com.bytedance.ugc.medialib.tt.model;

import android.text.TextUtils;

import com.ss.android.article.common.model.ugc.Attachment;

public abstract class MediaAttachment implements Attachment {

    private static final long serialVersionUID = -3176407103699678872L;
    protected String createType = "other";

    public abstract void clearCache();

    @Override
    public String getCreateType() {
        // Null or empty is repaired to "other" and stored.
        if (TextUtils.isEmpty(createType)) {
            createType = "other";
        }
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }
}
