/*
 * Lazily creates one process-wide holder, under the class lock, for the MediaAttachmentList that
 * AlbumAdapter reads to count selected images.
 */
package com.bytedance.ugc.medialib.tt.album;

import com.bytedance.ugc.medialib.tt.model.MediaAttachmentList;

/**
 * 持有当前所选附件列表的单例
 */
public class AttachmentHolder {

    private final static String TAG = AttachmentHolder.class.getSimpleName();
    private static AttachmentHolder instance;
    /**
     * 附件数据
     */
    private MediaAttachmentList attachments = new MediaAttachmentList();

    private AttachmentHolder() {
    }

    public static synchronized AttachmentHolder getInstance() {
        if (instance == null) {
            instance = new AttachmentHolder();
        }
        return instance;
    }

    /**
     * Only the video entries are cleared, through clearVideo; other attachments stay in the same
     * list object.
     */
    public void clearAttachments() {
        if (attachments != null) {
            attachments.clearVideo();
        }
    }

    /**
     * Recreates an empty list if the field is null, so callers never receive null.
     */
    public MediaAttachmentList getAttachments() {
        if (attachments == null) {
            attachments = new MediaAttachmentList();
        }
        return attachments;
    }
}
