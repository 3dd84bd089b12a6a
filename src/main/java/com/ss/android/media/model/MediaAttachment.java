/*
 * Base for image and video attachments that supplies a create type defaulting to "other", and
 * resets it to that value whenever the stored one is null or empty, so getCreateType never returns
 * an empty value.
 */
package com.ss.android.media.model;

import android.text.TextUtils;

import com.ss.android.article.common.model.ugc.Attachment;

public abstract class MediaAttachment implements Attachment {

    private static final long serialVersionUID = -3176407103699678872L;
    public abstract void clearCache();
    protected String createType = "other";

    @Override
    public String getCreateType() {
        if (TextUtils.isEmpty(createType)) {
            createType = "other";
        }
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }
}
