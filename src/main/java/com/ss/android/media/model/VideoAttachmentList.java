/*
 * Keeps an ordered, serializable list of VideoAttachment items plus an add-button flag, in the
 * same shape as ImageAttachmentList. Items are added as objects or as bare paths wrapped in a new
 * attachment, and indexOf and remove locate items by their attachment path.
 * MediaAttachmentList.getVideoAttachmentList builds one of these lists holding at most one video.
 */
package com.ss.android.media.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoAttachmentList implements Serializable {

    private static final long serialVersionUID = 5610394724150394739L;

    private List<VideoAttachment> videoAttachments = new ArrayList<>();
    private boolean mShowAddBtn = true;

    public boolean isNullOrEmpty () {
        return videoAttachments == null || videoAttachments.size() == 0;
    }

    public int size () {
        return videoAttachments != null ? videoAttachments.size() : 0;
    }

    public void add (VideoAttachment videoAttachment) {
        videoAttachments.add(videoAttachment);
    }
    /**
     * picPath becomes the video path of a new attachment whose other fields keep their defaults,
     * such as effectID -1.
     */
    public void add(String picPath) {
        VideoAttachment imageAttachment = new VideoAttachment();
        imageAttachment.setVideoPath(picPath);
        videoAttachments.add(imageAttachment);
    }

    public List<VideoAttachment> getVideoAttachments() {
        return videoAttachments;
    }

    public int indexOf(String path) {
        int ret = -1;
        if (videoAttachments != null) {
            for (int i = 0; i < videoAttachments.size(); i++) {
                VideoAttachment ia = videoAttachments.get(i);
                // Unlike the image lists, this matches when the video path contains path as a
                // substring, so "a.mp4" matches "/dir/a.mp4". A null or empty path gives -1, and
                // the first matching item wins.
                if (ia.getAttachmentPath() != null && !TextUtils.isEmpty(path)
                        && ia.getAttachmentPath().contains(path)) {
                    ret = i;
                    break;
                }
            }
        }
        return ret;
    }

    public boolean remove(String path) {
        boolean ret = false;
        int index = indexOf(path);
        if (index > -1) {
            ret = true;
            // Only that first match is removed. The boolean reports whether anything was removed.
            videoAttachments.remove(index);
        }
        return ret;
    }

    public void clear() {
        if (videoAttachments != null) {
            videoAttachments.clear();
        }
    }

    public boolean isShowAddBtn() {
        return mShowAddBtn;
    }

    public void setShowAddBtn(boolean mShowAddBtn) {
        this.mShowAddBtn = mShowAddBtn;
    }

    public void setVideoAttachments(List<VideoAttachment> videoAttachments) {
        this.videoAttachments = videoAttachments;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Requires the exact class, equal size and pairwise equals in order. VideoAttachment does
        // not override equals, so items match only when they are the same objects, and mShowAddBtn
        // is ignored.
        if (object.getClass() == getClass()) {
            VideoAttachmentList objectList = (VideoAttachmentList) object;
            List<VideoAttachment> objectImages = objectList.getVideoAttachments();
            List<VideoAttachment> images = getVideoAttachments();
            if (objectImages.size() == images.size()) {
                for (int i = 0, size = images.size(); i < size; ++i) {
                    VideoAttachment image = images.get(i);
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
}
