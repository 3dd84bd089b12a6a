/*
 * Serializable, ordered list of VideoAttachment objects with a show-add-button flag, filled by
 * wrapping a path or adding an object. Lookup and removal match on a substring of each attachment
 * path, not on equality. getVideoAttachments exposes the live list. setVideoAttachments may
 * replace it, and the null checks in indexOf, clear, isNullOrEmpty and size allow for a
 * replacement list that is null.
 */
package com.ss.android.mediachooser.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoAttachmentList implements Serializable {
    private static final long serialVersionUID = 5610394724150394739L;
    private List<VideoAttachment> videoAttachments = new ArrayList<VideoAttachment>();
    private boolean mShowAddBtn = true; // 显示加号按钮，默认为true，设置为true

    public VideoAttachmentList() {

    }

    public void add(String dir) {
        // The string becomes the video path. All other fields keep their defaults, such as effect
        // id -1.
        VideoAttachment video = new VideoAttachment();
        video.setVideoPath(dir);
        videoAttachments.add(video);
    }

    public void add(VideoAttachment attachment) {
        videoAttachments.add(attachment);
    }

    public int indexOf(String path) {
        if (videoAttachments != null) {
            for (int i = 0; i < videoAttachments.size(); i++) {
                VideoAttachment attachment = videoAttachments.get(i);
                // A match needs only the argument to appear anywhere in the attachment path. So
                // "a.mp4" finds "/sdcard/a.mp4" and also "/sdcard/data.mp4", and an empty argument
                // matches nothing.
                if (attachment.getAttachmentPath() != null && !TextUtils.isEmpty(path) &&
                        attachment.getAttachmentPath().contains(path)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void clear() {
        if (videoAttachments != null) {
            videoAttachments.clear();
        }
    }

    public boolean remove(String path) {
        // Only the first match found by the substring rule is removed.
        int idx = indexOf(path);
        if (idx > -1) {
            videoAttachments.remove(idx);
            return true;
        }
        return false;
    }


    public boolean isNullOrEmpty() {
        if (videoAttachments == null || videoAttachments.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public int size() {
        return null != videoAttachments ? videoAttachments.size() : 0;
    }

    public List<VideoAttachment> getVideoAttachments() {
        return videoAttachments;
    }

    public void setVideoAttachments(List<VideoAttachment> videoAttachments) {
        this.videoAttachments = videoAttachments;
    }

    public boolean isShowAddBtn() {
        return mShowAddBtn;
    }

    public void setShowAddBtn(boolean showAddBtn) {
        mShowAddBtn = showAddBtn;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj.getClass() == getClass()) {

            // Two lists are equal when they hold the same number of videos and each pair, in
            // order, is equal by the element's own equals.
            List<VideoAttachment> videos = ((VideoAttachmentList) obj).getVideoAttachments();
            List<VideoAttachment> propVideos = VideoAttachmentList.this.getVideoAttachments();
            if (videos.size() != propVideos.size()) {
                return false;
            } else {
                for (int i = 0; i < propVideos.size(); i++) {
                    if (!propVideos.get(i).equals(videos.get(i))) {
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
