/*
 * Ordered, mutable collection of image attachments for one post, keyed by each image's origin URI.
 * Images enter either as built objects or as bare URIs wrapped in a new ImageAttachment, and they
 * leave by URI through indexOf. Bulk helpers fill coordinates from each image's exif or from one
 * shared point, and copy exif from source paths to output paths. The list object itself is
 * exposed, so changes callers make to it show up here.
 */
package com.bytedance.ugc.medialib.tt.model;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ugc.medialib.tt.helper.ExifHelper;
import com.bytedance.ugc.medialib.tt.helper.MediaUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageAttachmentList implements Serializable {

    private static final long serialVersionUID = 5610394724150394739L;

    /**
     * May become null through setPicAttachments; size, isNullOrEmpty, clear and indexOf tolerate
     * that.
     */
    private List<ImageAttachment> picAttachments;

    /**
     * Only stored and returned here; starts true.
     */
    private boolean mShowAddBtn = true;

    public ImageAttachmentList() {
        picAttachments = new ArrayList<>();
    }

    public void add(ImageAttachment attachment) {
        picAttachments.add(attachment);
    }

    public boolean remove(String uri) {
        // Removes only the first match, so a URI added twice leaves one copy behind.
        int index = indexOf(uri);
        if (index > -1) {
            picAttachments.remove(index);
            return true;
        }
        return false;
    }

    public void add(String imageUri) {
        ImageAttachment imageAttachment = new ImageAttachment();

        imageAttachment.setOriginImageUri(imageUri);
        picAttachments.add(imageAttachment);
    }

    public List<ImageAttachment> getImageAttachments() {
        // Returns the backing list itself, not a copy.
        return picAttachments;
    }

    // indexOf比较时只与originImageUri相比可能存在问题
    public int indexOf(String originImageUri) {
        // The first attachment whose origin URI equals the argument wins. A null or empty
        // argument never matches and gives -1.
        if (picAttachments != null) {
            for (int i = 0; i < picAttachments.size(); i++) {
                ImageAttachment attachment = picAttachments.get(i);
                if (attachment.getOriginImageUri() != null && !TextUtils.isEmpty(originImageUri) &&  attachment.getOriginImageUri().equals(originImageUri)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean isNullOrEmpty() {
        return picAttachments == null || picAttachments.size() == 0;
    }

    public int size() {
        return picAttachments != null ? picAttachments.size() : 0;
    }

    public void setPicAttachments(List<ImageAttachment> picAttachments) {
        this.picAttachments = picAttachments;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj.getClass() == getClass()) {
            // Reached only for the exact same class; then sizes must match and elements must be
            // pairwise equal in the same order. ImageAttachment and its base class do not override
            // equals, so elements compare by reference.
            ImageAttachmentList attachmentList = (ImageAttachmentList) obj;
            List<ImageAttachment> preAttachments = attachmentList.getImageAttachments();
            List<ImageAttachment> thisAttachments = getImageAttachments();
            if (preAttachments.size() != thisAttachments.size()) {
                return false;
            }
            final int size = thisAttachments.size();
            for (int i = 0; i < size; i++) {
                ImageAttachment thisAttachment = thisAttachments.get(i);
                ImageAttachment preAttachment = preAttachments.get(i);

                if (!thisAttachment.equals(preAttachment)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public void clear() {
        if (picAttachments != null) {
            picAttachments.clear();
        }
    }

    // 从原图exif中读取经纬度
    public void queryPicLocationInfos() {
        for (ImageAttachment imageAttachment : picAttachments) {
            double[] locations = new double[2];
            String uri = imageAttachment.getOriginImageUri();
            // Coordinates are written only when the URI is non-empty and the exif read reports
            // success; index 0 is latitude and 1 is longitude. Otherwise the image keeps its
            // previous values.
            if (!TextUtils.isEmpty(uri) && ExifHelper.readLatLng(uri, locations)) {
                imageAttachment.setPicLat(locations[0]);
                imageAttachment.setPicLong(locations[1]);
            }
        }
    }

    public void setImgLocationInfo(double lat, double lng) {
        // Overwrites every image with the same point, including any values read from exif earlier.
        for (ImageAttachment imageAttachment : picAttachments) {
            imageAttachment.setPicLat(lat);
            imageAttachment.setPicLong(lng);
        }
    }

    public void copyExif(Context context) {
        for (ImageAttachment attachment : picAttachments) {
            // The source path is resolved with the caller's context, the destination with the
            // app-wide one through getOutPutPicPath. Exif is copied only when both paths resolve
            // and differ, with the source's data passed first.
            String srcured = MediaUtils.getFilePath(attachment.getOriginImageUri(), context);
            String dstured = attachment.getOutPutPicPath();
            if (dstured != null && srcured != null) {
                if (!srcured.equals(dstured)) {
                    ExifHelper.copyExifAttributes(ExifHelper.readExif(srcured), ExifHelper.readExif(dstured));
                }
            }
        }
    }

    public boolean isShowAddBtn() {
        return mShowAddBtn;
    }

    public void setShowAddBtn(boolean addBtn) {
        mShowAddBtn = addBtn;
    }
}
