/*
 * Abstract base for image and video attachments. It holds the create-type string, which defaults
 * to "other", and leaves clearCache to subclasses.
 */
package com.ss.android.mediachooser.model;

import android.text.TextUtils;

import com.ss.android.article.common.model.ugc.Attachment;

public abstract class MediaAttachment implements Attachment {

    private static final long serialVersionUID = -3176407103699678872L;

    protected String createType = "other";

    @Override
    public String getCreateType() {
        // An empty or null value is replaced in the field itself, not only in the return value, so
        // later reads also see "other".
        if ( TextUtils.isEmpty( createType ) ) {
            createType =  "other";
        }
        return createType;
    }

    public void setCreateType( String createType ) {
        this.createType = createType;
    }

    public abstract void clearCache();
}
