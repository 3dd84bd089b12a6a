/*
 * Mixed list of image and video attachments behind the IAttachmentList interface. Static factories
 * build it from an ImageAttachmentList or from one video, and getImageAttachmentList and
 * getVideoAttachmentList split it back into typed lists that share the same attachment objects.
 * Removal works by origin URI or video path through indexOf, by resolved output path, by type, or
 * from the end of the list.
 */
package com.bytedance.ugc.medialib.tt.model;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.article.common.model.ugc.IAttachmentList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaAttachmentList implements IAttachmentList, Serializable {

    private static final long serialVersionUID = 4486071557432788466L;

    /**
     * Insertion order is the lookup order; setMediaAttachments can replace the list with any list,
     * including null.
     */
    private List<Attachment> attachments;

    /**
     * Flag only stored and read back; starts true.
     */
    private boolean mShowAddBtn = true;

    public MediaAttachmentList() {
        attachments = new ArrayList<>();
    }

    public static MediaAttachmentList createFromPicAttachmentList(ImageAttachmentList attachmentList) {
        MediaAttachmentList mediaAttachmentList = new MediaAttachmentList();
        if (attachmentList != null) {
            // Copies the references into this object's own list, so adding or removing entries in
            // either list later does not affect the other; a null argument gives an empty list.
            mediaAttachmentList.getAllAttachments().addAll(attachmentList.getImageAttachments());
        }
        return mediaAttachmentList;
    }

    public static MediaAttachmentList createFromVideoAttachment(VideoAttachment attachment) {
        // A null video gives an empty list; otherwise the list holds just that object.
        MediaAttachmentList mediaAttachmentList = new MediaAttachmentList();
        if (attachment != null) {
            mediaAttachmentList.getAllAttachments().add(attachment);
        }
        return mediaAttachmentList;
    }

    public List<Attachment> getAllAttachments() {
        // Returns the backing list, so factories and callers add to it directly.
        return attachments;
    }

    // 清空图片
    public void clearImage() {
        if (attachments != null) {
            // Iterates a snapshot, because removing from the list being iterated would throw
            // ConcurrentModificationException; remove(Object) then drops the first element equal
            // to each image.
            List<Attachment> copyAttachments = new ArrayList<>(attachments);
            for (Attachment attachment : copyAttachments) {
                if (attachment instanceof ImageAttachment) {
                    attachments.remove(attachment);
                }
            }
        }
    }

    // 清空视频
    public void clearVideo() {
        if (attachments != null) {
            // Same snapshot approach as clearImage, applied to videos.
            List<Attachment> copyAttachments = new ArrayList<>(attachments);
            for (Attachment attachment : copyAttachments) {
                if (attachment instanceof VideoAttachment) {
                    attachments.remove(attachment);
                }
            }
        }
    }

    @Override
    public Attachment remove(String path) {
        // Returns the removed attachment, or null when nothing matches.
        int index = indexOf(path);
        if (index > -1) {
            return attachments.remove(index);
        }
        return null;
    }

    public Attachment removeArticleAttachment(String path, Context context) {
        // Unlike remove, this matches images only, by exact equality with the resolved output path
        // rather than with the URI.
        int index = -1;
        if (attachments != null) {
            for (int i = 0; i < attachments.size(); i++) {
                Attachment attachment = attachments.get(i);
                if (attachment instanceof ImageAttachment) {
                    ImageAttachment imageAttachment = (ImageAttachment) attachment;

                    String outPutPicPath = imageAttachment.getOutPutPicPath();
                    if (outPutPicPath != null && !TextUtils.isEmpty(path) && outPutPicPath.equals(path)) {
                        index = i;
                        break;
                    }
                }
            }
        }
        // Example: with [video, imageA, imageB] and imageB's resolved path passed in, index
        // becomes 2 and imageB is returned.
        if (index > -1 && attachments != null && attachments.size() > index) {
            return attachments.remove(index);
        }
        return null;
    }

    public boolean isNullOrEmpty() {
        // True both for a null list and for an empty one.
        return attachments == null || attachments.size() == 0;
    }

    @Override
    public int size() {
        return attachments != null ? attachments.size() : 0;
    }

    public ImageAttachmentList getImageAttachmentList() {
        ImageAttachmentList imageAttachmentList = new ImageAttachmentList();
        // The new list holds the same image objects in the same order, so edits to an image show
        // in both lists.
        for (Attachment attachment : attachments) {
            if (attachment instanceof ImageAttachment) {
                imageAttachmentList.getImageAttachments().add(((ImageAttachment) attachment));
            }
        }
        return imageAttachmentList;
    }

    public VideoAttachmentList getVideoAttachmentList() {
        VideoAttachmentList videoAttachmentList = new VideoAttachmentList();
        for (Attachment attachment : attachments) {
            if (attachment instanceof VideoAttachment) {
                videoAttachmentList.add(((VideoAttachment) attachment));
                // The result therefore never holds more than one video, however many the source
                // has.
                break; // 只取第一个
            }
        }
        return videoAttachmentList;
    }

    /**
     * No copy is made; the caller's list becomes the backing list, and later changes to it show
     * here.
     */
    public void setMediaAttachments(List<Attachment> mediaAttachments) {
        attachments = mediaAttachments;
    }

    // indexOf比较时只与originImageUri相比可能存在问题
    public int indexOf(String originImageUri) {
        // Images match on the whole origin URI, videos on the whole video path.
        // The first match in list order wins, and a null or empty argument gives -1.
        if (attachments != null) {
            for (int i = 0; i < attachments.size(); i++) {
                Attachment attachment = attachments.get(i);
                if (attachment instanceof ImageAttachment) {
                    ImageAttachment imageAttachment = (ImageAttachment) attachment;

                    if (imageAttachment.getOriginImageUri() != null && !TextUtils.isEmpty(originImageUri) && imageAttachment.getOriginImageUri().equals(originImageUri)) {
                        return i;
                    }
                } else if (attachment instanceof VideoAttachment) {
                    VideoAttachment videoAttachment = (VideoAttachment) attachment;
                    if (videoAttachment.getVideoPath() != null && !TextUtils.isEmpty(originImageUri) && videoAttachment.getVideoPath().equals(originImageUri)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public List<Attachment> getMediaAttachments() {
        return attachments;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj.getClass() == getClass()) {
            // Same class, equal size, and pairwise equality in order; attachments compare by
            // reference unless their class overrides equals.
            MediaAttachmentList attachmentList = (MediaAttachmentList) obj;
            List<Attachment> preAttachments = attachmentList.getAllAttachments();
            List<Attachment> thisAttachments = getAllAttachments();
            if (preAttachments.size() != thisAttachments.size()) {
                return false;
            }
            final int size = thisAttachments.size();
            for (int i = 0; i < size; i++) {
                Attachment thisAttachment = thisAttachments.get(i);
                Attachment preAttachment = preAttachments.get(i);

                if (!thisAttachment.equals(preAttachment)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        // Does nothing when the list was set to null.
        if (attachments != null) {
            attachments.clear();
        }
    }

    public boolean isShowAddBtn() {
        return mShowAddBtn;
    }

    public void setShowAddBtn(boolean addBtn) {
        mShowAddBtn = addBtn;
    }

    public void removeLastVideoAttachment() {
        // Scans from the end so that only the last attachment of type 2 is removed; for example,
        // [video V1, image, video V2] loses V2.
        for (int i = attachments.size() - 1; i >= 0; i--) {
            Attachment attachment = attachments.get(i);
            // 2 为视频附件类型
            if (attachment != null &&
                    attachment.getAttachmentType() == 2) {
                attachments.remove(i);
                break;
            }
        }
    }

    public void removeLastPicAttachment() {
        // Same backward scan but by class: [image A, video, image B] loses B and keeps A.
        for (int i = attachments.size() - 1; i >= 0; i--) {
            Attachment attachment = attachments.get(i);
            if (attachment != null &&
                    attachment instanceof ImageAttachment) {
                attachments.remove(i);
                break;
            }
        }
    }
}
