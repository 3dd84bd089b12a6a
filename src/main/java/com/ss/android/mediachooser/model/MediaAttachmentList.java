/*
 * Mixed, ordered list of attachments that serves as the IAttachmentList. It starts empty, or is
 * built from an image list or a single video. Images are matched by original URI or by resolved
 * output path, and videos by video path. Removals take the first match, while the removeLast
 * methods scan from the end. Views by type are built on demand as new ImageAttachmentList or
 * VideoAttachmentList objects that hold the same element objects. getAllAttachments and
 * getMediaAttachments both return the live backing list.
 */
package com.ss.android.mediachooser.model;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.article.common.model.ugc.IAttachmentList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaAttachmentList implements IAttachmentList, Serializable {
    private static final long serialVersionUID = 4486071557432788466L;
    private List<Attachment> attachments = new ArrayList<Attachment>();
    private boolean mShowAddBtn = true; // 显示加号按钮，默认为true，设置为true

    public MediaAttachmentList() {
    }

    public static MediaAttachmentList createFromPicAttachmentList(ImageAttachmentList list) {
        MediaAttachmentList result = new MediaAttachmentList();
        if (list != null) {
            // The references are copied into this list's own ArrayList, so later adds or removes
            // on either list leave the other alone, but the attachment objects are shared. A null
            // input gives an empty list.
            result.getAllAttachments().addAll(list.getImageAttachments());
        }
        return result;
    }

    public static MediaAttachmentList createFromVideoAttachment(VideoAttachment videoAttachment) {
        MediaAttachmentList result = new MediaAttachmentList();
        if (videoAttachment != null) {
            // A null video gives an empty list, not a list holding null.
            result.getAllAttachments().add(videoAttachment);
        }
        return result;
    }

    public void clear() {
        if (attachments != null) {
            attachments.clear();
        }
    }

    /**
     * Images match on original URI and videos on video path, both by equality; other attachment
     * types never match. Returns the first hit or -1.
     */
    public int indexOf(String path) {
        if (attachments != null) {
            for (int i = 0; i < attachments.size(); i++) {
                Attachment attachment = attachments.get(i);
                if (attachment instanceof ImageAttachment) {
                    ImageAttachment imageAttachment = (ImageAttachment) attachment;
                    if (imageAttachment.getOriginImageUri() != null && !TextUtils.isEmpty(path) &&
                            imageAttachment.getOriginImageUri().equals(path)) {
                        return i;
                    }
                } else if (attachment instanceof VideoAttachment) {
                    VideoAttachment videoAttachment = (VideoAttachment) attachment;
                    if (videoAttachment.getVideoPath() != null && !TextUtils.isEmpty(path) &&
                            videoAttachment.getVideoPath().equals(path)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public Attachment remove(String path) {
        // Returns the removed attachment, or null when nothing matched or the path is empty.
        int idx = indexOf(path);
        Attachment attachment = null;
        if (idx > -1) {
                attachment = attachments.remove(idx);
        }
        return attachment;
    }

    // removes the image attachment whose output path equals the given path
    public Attachment removeArticleAttachment(String path, Context ctx) {
        // Matches on exact equality of the resolved output path, unlike indexOf, which matches the
        // original URI.
        int idx = -1;
        Attachment attachment = null;

        if (attachments != null) {
            for (int i = 0; i < attachments.size(); i++) {
                Attachment item = attachments.get(i);
                if (item instanceof ImageAttachment) {
                    ImageAttachment imageAttachment = (ImageAttachment) item;
                    String outPath = imageAttachment.getOutPutPicPath();
                    if (outPath != null && !TextUtils.isEmpty(path) && outPath.equals(path)) {
                        idx = i;
                        break;
                    }
                }
            }
        }

        // idx is set only inside the loop, so -1 means no image output path matched and nothing is
        // removed.
        if (idx > -1 && attachments != null && attachments.size() > idx) {
                attachment = attachments.remove(idx);
        }
        return attachment;
    }

    public boolean isNullOrEmpty() {
        if (attachments == null || attachments.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public int size() {
        return null != attachments ? attachments.size() : 0;
    }

    @Override
    public List<Attachment> getAllAttachments() {
        return attachments;
    }

    public List<Attachment> getMediaAttachments() {
        return attachments;
    }

    public void setMediaAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public ImageAttachmentList getImageAttachmentList() {
        // A new ImageAttachmentList is built on each call. It keeps the order of the images and
        // skips videos. IcImageAttachment instances are included because they extend
        // ImageAttachment.
        ImageAttachmentList imageAttachList = new ImageAttachmentList();
        for (Attachment attachment : attachments) {
            if (attachment instanceof ImageAttachment) {
                imageAttachList.getImageAttachments().add((ImageAttachment) attachment);
            }
        }
        return imageAttachList;
    }

    public VideoAttachmentList getVideoAttachmentList() {
        VideoAttachmentList videoAttachList = new VideoAttachmentList();
        // The loop stops at the first video, so the result holds at most one VideoAttachment even
        // when several are present.
        for (Attachment attachment : attachments) {
            if (attachment instanceof VideoAttachment) {
                videoAttachList.add((VideoAttachment) attachment);
                break;
            }
        }
        return videoAttachList;
    }

    public boolean isShowAddBtn() {
        return mShowAddBtn;
    }

    public void setShowAddBtn(boolean showAddBtn) {
        mShowAddBtn = showAddBtn;
    }

    public void removeLastVideoAttachment() {
        // The loop walks backwards and removes the last attachment reporting type 2, the value
        // VideoAttachment returns. For example, [img, video A, img, video B] loses only video B.
        for (int i = attachments.size() - 1; i >= 0; i--) {
            Attachment attachment = attachments.get(i);
            if (attachment != null && attachment.getAttachmentType() == 2) {
                attachments.remove(i);
                break;
            }
        }
    }

    public void removeLastPicAttachment() {
        // This uses the same backwards scan, but selects by ImageAttachment class rather than by
        // attachment type number.
        for (int i = attachments.size() - 1; i >= 0; i--) {
            Attachment attachment = attachments.get(i);
            if (attachment != null && attachment instanceof ImageAttachment) {
                attachments.remove(i);
                break;
            }
        }
    }

    public void clearVideo() {
        if (attachments != null) {
            // Iterating a copy lets the loop remove from attachments without a
            // ConcurrentModificationException. remove(Object) drops the first element equal to
            // each video, so each video occurrence is removed once.
            ArrayList<Attachment> temList = new ArrayList<Attachment>(attachments);
            for (Attachment attachment : temList) {
                if (attachment instanceof VideoAttachment) {
                    attachments.remove(attachment);
                }
            }
        }
    }

    public void clearImage() {
        if (attachments != null) {
            // Same copy-then-remove pattern as clearVideo, applied to images, including
            // IcImageAttachment.
            ArrayList<Attachment> temList = new ArrayList<Attachment>(attachments);
            for (Attachment attachment : temList) {
                if (attachment instanceof ImageAttachment) {
                    attachments.remove(attachment);
                }
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj.getClass() == getClass()) {

            // The comparison is order-sensitive: same size, and pairwise equal elements by each
            // element's equals. getClass must match exactly, so a subclass instance is never
            // equal.
            MediaAttachmentList imgs = ((MediaAttachmentList) obj);
            MediaAttachmentList propImgs = MediaAttachmentList.this;
            List<Attachment> listProp = propImgs.getMediaAttachments();
            List<Attachment> list = imgs.getMediaAttachments();
            if (listProp.size() != list.size()) {
                return false;
            } else {
                for (int i = 0; i < listProp.size(); i++) {
                    if (!listProp.get(i).equals(list.get(i))) {
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }
}
