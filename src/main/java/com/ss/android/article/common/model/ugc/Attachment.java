/*
 * Contract for a Serializable media attachment: an image or video type code, a source tag taken
 * from the CREATE_TYPE strings, a file path and pixel dimensions.
 */
package com.ss.android.article.common.model.ugc;

import java.io.Serializable;

public interface Attachment extends Serializable {
    int ATTACHMENT_IMAGE_TYPE = 1;
    int ATTACHMENT_VIDEO_TYPE = 2;
    String CREATE_TYPE_LOCALFILE = "localfile";
    String CREATE_TYPE_SHOOTING = "shooting";
    String CREATE_TYPE_SHARE = "share";
    String CREATE_TYPE_OTHER = "other";
    long serialVersionUID = -6884343021017173501L;

    String getCreateType();
    
    int getAttachmentType();

    String getAttachmentPath();

    int getWidth();

    int getHeight();
}
