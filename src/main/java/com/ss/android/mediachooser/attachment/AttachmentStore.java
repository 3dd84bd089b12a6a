/*
 * Holds the chosen media attachments for the whole process behind a lazily created singleton.
 * Every add, remove and clear goes to one MediaAttachmentList, which getAttachmentList recreates
 * if the field is ever null.
 */
package com.ss.android.mediachooser.attachment;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.mediachooser.album.AlbumHelper;
import com.ss.android.mediachooser.model.ImageAttachment;
import com.ss.android.mediachooser.model.MediaAttachmentList;
import com.ss.android.mediachooser.model.VideoAttachment;

//持有全局唯一的Attachment实例
public class AttachmentStore {
    private static AttachmentStore instance;

    private static final String TAG = AttachmentStore.class.getSimpleName();

    private AttachmentStore() {
    }

    /**
     * Only creation is synchronized. The methods below take no lock.
     */
    public static synchronized AttachmentStore getInstance() {
        if (instance == null) {
            instance = new AttachmentStore();
        }
        return instance;
    }

    /**
     * Removal by path is delegated to the list, and the removed attachment comes back as the list
     * reports it.
     */
    public Attachment removeByPath(String filePath) {
        return getAttachmentList().remove(filePath);
    }

    //把ImageInfo转成ImageAttachment添加
    public void addImageInfo(AlbumHelper.ImageInfo info) {
        ImageAttachment attachment = new ImageAttachment();
        attachment.setOriginImageUri(info.getShowImagePath());
        attachment.setWidth(info.getImageWidth());
        attachment.setHeight(info.getImageHeight());
        getAttachmentList().getMediaAttachments().add(attachment);
    }

    public void addImageAttachment(ImageAttachment image) {
        // A null image is ignored silently, as in the video and remove variants.
        if (null != image)
            getAttachmentList().getMediaAttachments().add(image);
    }

    public void addVideoAttachment(VideoAttachment video) {
        if (null != video)
            getAttachmentList().getMediaAttachments().add(video);
    }

    public void clear() {
        // This reads the field directly, so a null list stays null here. getAttachmentList creates
        // a fresh one on next use.
        if(null != attachments) {
            attachments.clear();
        }
        Logger.debug(TAG, "clear");
    }

    public void removeImageAttachment(ImageAttachment image) {
        if (null != image)
            getAttachmentList().getMediaAttachments().remove(image);
    }


    /**
     * The list is created eagerly, yet getAttachmentList still guards against null.
     */
    private MediaAttachmentList attachments = new MediaAttachmentList();

    public MediaAttachmentList getAttachmentList() {
        if(attachments == null) {
            attachments = new MediaAttachmentList();
        }
        return attachments;
    }

}
