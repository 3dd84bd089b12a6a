/*
 * Ordered list of video attachments, matched and removed by path through indexOf, with a flag for
 * showing an add button. MediaAttachmentList builds one from the first video it holds. The backing
 * list is returned and replaced directly, without copying.
 */
package com.bytedance.ugc.medialib.tt.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoAttachmentList implements Serializable {

    private static final long serialVersionUID = 5610394724150394739L;

    /**
     * size, isNullOrEmpty, clear and indexOf accept a null list, which setVideoAttachments can
     * install.
     */
    private List<VideoAttachment> videoAttachments;

    private boolean mShowAddBtn = true;

    public VideoAttachmentList() {
        videoAttachments = new ArrayList<>();
    }

    public void add(VideoAttachment attachment) {
        videoAttachments.add(attachment);
    }

    public boolean remove(String path) {
        // Removes only the first match found by indexOf.
        int index = indexOf(path);
        if (index > -1) {
            videoAttachments.remove(index);
            return true;
        }
        return false;
    }

    public void add(String videoPath) {
        // Wraps the path in a new VideoAttachment with every other field at its default.
        VideoAttachment videoAttachment = new VideoAttachment();
        videoAttachment.setVideoPath(videoPath);
        videoAttachments.add(videoAttachment);
    }

    public List<VideoAttachment> getVideoAttachments() {
        return videoAttachments;
    }

    public int indexOf(String path) {
        if (videoAttachments != null) {
            for (int i = 0; i < videoAttachments.size(); i++) {
                VideoAttachment attachment = videoAttachments.get(i);
                // A substring match on the attachment path, not equality: "clip.mp4" finds
                // "/sdcard/DCIM/clip.mp4", and the first such entry in order wins. A null or empty
                // argument never matches.
                if (attachment.getAttachmentPath() != null && !TextUtils.isEmpty(path) && attachment.getAttachmentPath().contains(path)) {
                    return i;
                }
            }
        }
        return  -1;
    }

    public boolean isNullOrEmpty() {
        return videoAttachments == null || videoAttachments.size() == 0;
    }

    public int size() {
        return videoAttachments != null ? videoAttachments.size() : 0;
    }

    public void setVideoAttachments(List<VideoAttachment> videoAttachments) {
        this.videoAttachments = videoAttachments;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj.getClass() == getClass()) {
            // Same class, equal size, and pairwise equality in order; VideoAttachment and its base
            // class do not override equals, so elements compare by reference.
            VideoAttachmentList attachmentList = (VideoAttachmentList) obj;
            List<VideoAttachment> preAttachments = attachmentList.getVideoAttachments();
            List<VideoAttachment> thisAttachments = getVideoAttachments();
            if (preAttachments.size() != thisAttachments.size()) {
                return false;
            }
            final int size = thisAttachments.size();
            for (int i = 0; i < size; i++) {
                VideoAttachment thisAttachment = thisAttachments.get(i);
                VideoAttachment preAttachment = preAttachments.get(i);

                if (!thisAttachment.equals(preAttachment)) {
                    return false;
                }
            }
        } else {
            return false;
        }
        // Reached only from the same-class branch, after every pair has matched.
        return true;
    }

    public void clear() {
        if (videoAttachments != null) {
            videoAttachments.clear();
        }
    }

    public boolean isShowAddBtn() {
        return mShowAddBtn;
    }

    public void setShowAddBtn(boolean addBtn) {
        mShowAddBtn = addBtn;
    }
}
