/*
 * Holds a mixed, ordered list of image and video attachments behind the IAttachmentList interface,
 * plus an add-button flag. Factory methods build one from an ImageAttachmentList or a single
 * VideoAttachment, and the split helpers go the other way by rebuilding typed lists from the
 * shared backing list. Lookups match images by origin URI and videos by video path, while
 * removeArticleAttachment matches images by their derived output path. getAllAttachments and
 * getMediaAttachments both return the live backing list, so callers that modify it change this
 * object.
 */
package com.ss.android.media.model;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.article.common.model.ugc.IAttachmentList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaAttachmentList implements IAttachmentList, Serializable {

    private static final long serialVersionUID = 4486071557432788466L;
    private List<Attachment> attachments = new ArrayList<>();
    private boolean mShowAddBtn = true;

    public static  MediaAttachmentList  createFromPicAttachmentList(ImageAttachmentList imageAttachmentList) {
        MediaAttachmentList mediaAttachmentList = new MediaAttachmentList();
        if (imageAttachmentList != null) {
            // The image references are copied into the new list, so adding or removing items in
            // one list does not change the other, but both share the same attachment objects.
            mediaAttachmentList.getAllAttachments().addAll(imageAttachmentList.getImageAttachments());
        }
        return mediaAttachmentList;
    }

    public static  MediaAttachmentList  createFromVideoAttachment(VideoAttachment videoAttachment) {
        MediaAttachmentList mediaAttachmentList = new MediaAttachmentList();
        if (videoAttachment != null) {
            mediaAttachmentList.getAllAttachments().add(videoAttachment);
        }
        return mediaAttachmentList;
    }

    @Override
    public List<Attachment> getAllAttachments() {
        return attachments;
    }

    public List<Attachment> getMediaAttachments() {
        return attachments;
    }

    public void clearImage () {
        if (attachments != null) {
            // Iterating over a snapshot lets remove change the live list without a
            // ConcurrentModificationException. remove(Object) uses equals, so each pass removes
            // the first element equal to the image found.
            List<Attachment> attachmentsRef = new ArrayList<>(attachments);
            for (Attachment attachment : attachmentsRef) {
                if (attachment instanceof ImageAttachment) {
                    attachments.remove(attachment);
                }
            }
        }
    }

    public void clearVideo() {
        if (attachments != null) {
            List<Attachment> attachmentsRef = new ArrayList<>(attachments);
            for (Attachment attachment : attachmentsRef) {
                if (attachment instanceof VideoAttachment) {
                    attachments.remove(attachment);
                }
            }
        }
    }

    public boolean isNullOrEmpty () {
        return attachments == null || attachments.size() == 0;
    }

    @Override
    public int size () {
        return attachments != null ? attachments.size() : 0;
    }

    /**
     * Images match on originImageUri and videos on videoPath, both when the value equals path.
     * Other attachment types never match. A null or empty path gives -1.
     */
    @Override
    public int indexOf(String path) {
        int ret = -1;
        if (attachments != null) {
            for (int i = 0; i < attachments.size(); i++) {
                Attachment attachment = attachments.get(i);
                if (attachment instanceof ImageAttachment) {
                    ImageAttachment ia = (ImageAttachment)attachment;
                    if (ia.getOriginImageUri() != null && !TextUtils.isEmpty(path)
                            && ia.getOriginImageUri().equals(path)) {
                        ret = i;
                        break;
                    }
                } else if (attachment instanceof VideoAttachment) {
                    VideoAttachment videoAttachment = (VideoAttachment)attachment;
                    if (videoAttachment.getVideoPath() != null && !TextUtils.isEmpty(path)
                            && videoAttachment.getVideoPath().equals(path)) {
                        ret = i;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public Attachment remove(String path) {
        Attachment attachment = null;
        int index = indexOf(path);
        if (index > -1) {
            // Only the first match is removed and returned. Null means nothing matched.
            attachment = attachments.remove(index);
        }
        return attachment;
    }

    /**
     * Unlike indexOf, this matches the computed output path, and only among images.
     */
    public Attachment removeArticleAttachment(String imagePath, Context context) {
        int index = -1;
        if (attachments != null) {
            for (int i = 0; i < attachments.size(); i++) {
                Attachment attachment = attachments.get(i);
                if (attachment instanceof ImageAttachment) {
                    ImageAttachment ia = (ImageAttachment)attachment;
                    // getOutPutPicPath computes the path from the origin URI on each pass, so this
                    // loop calls AttachmentPathUtils once per image until it finds a match.
                    String src = ia.getOutPutPicPath();
                    if (src != null && !TextUtils.isEmpty(imagePath)
                            && src.equals(imagePath)) {
                        index = i;
                        break;
                    }
                }
            }
        }
        Attachment attachment = null;
        // The bounds check repeats what the loop already guarantees, so an index of -1 simply
        // yields null.
        if (index > -1 && attachments != null && attachments.size() > index) {
            attachment = attachments.remove(index);
        }
        return attachment;
    }

    @Override
    public void clear() {
        if (attachments != null) {
            attachments.clear();
        }
    }

    public void removeLastPicAttachment () {
        // Scans from the end, so the image removed is the last one in list order. An empty list
        // gives i = -1 and nothing happens.
        int i = attachments.size() - 1;
        while (i >= 0) {
            Attachment attachment = attachments.get(i);
            if (attachment != null && attachment instanceof ImageAttachment) {
                attachments.remove(i);
                break;
            }
            i--;
        }
    }

    public void removeLastVideoAttachment () {
        int i = attachments.size() - 1;
        while (i >= 0) {
            Attachment attachment = attachments.get(i);
            if (attachment != null
                    && attachment.getAttachmentType() == 2) {
                attachments.remove(i);
                break;
            }
            i--;
        }
    }

    public boolean isShowAddBtn() {
        return mShowAddBtn;
    }

    public void setShowAddBtn(boolean mShowAddBtn) {
        this.mShowAddBtn = mShowAddBtn;
    }

    /**
     * Replaces the backing list without copying it. size, isNullOrEmpty, indexOf and clear accept
     * a null list, but the removeLast methods and the typed-list getters need it non-null.
     */
    public void setMediaAttachments(List<Attachment> mediaAttachments) {
        this.attachments = mediaAttachments;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Follows the same rule as the typed lists: exact class, equal size and pairwise equals in
        // order, with the flag ignored. Attachments compare by identity unless their class
        // overrides equals, as IcImageAttachment does.
        if (object.getClass() == getClass()) {
            MediaAttachmentList objectList = (MediaAttachmentList) object;
            List<Attachment> objectImages = objectList.getAllAttachments();
            List<Attachment> images = getAllAttachments();
            if (objectImages.size() == images.size()) {
                for (int i = 0, size = images.size(); i < size; ++i) {
                    Attachment image = images.get(i);
                    if (!image.equals(objectImages.get(i))) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public VideoAttachmentList getVideoAttachmentList() {
        VideoAttachmentList list = new VideoAttachmentList();
        Attachment attach;
        for (Iterator<Attachment> it = attachments.iterator(); it.hasNext();) {
            attach = it.next();
            if (attach instanceof VideoAttachment) {
                list.add((VideoAttachment) attach);
                // The loop stops at the first video, so the returned list holds at most one item
                // even when several videos are present.
                break;
            }
        }
        return list;
    }

    public ImageAttachmentList getImageAttachmentList() {
        ImageAttachmentList list = new ImageAttachmentList();
        Attachment attach;
        for (Iterator<Attachment> it = attachments.iterator(); it.hasNext();) {
            attach = it.next();
            if (attach instanceof ImageAttachment) {
                // Every image is collected in order into a new list that shares its attachment
                // objects with this one.
                list.getImageAttachments().add((ImageAttachment) attach);
            }
        }
        return list;
    }
}
