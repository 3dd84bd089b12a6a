/*
 * Ordered, serializable list of ImageAttachment objects with a show-add-button flag. Images are
 * added either as ready objects or by wrapping an original URI, and they are found and removed by
 * matching that URI. Bulk steps read GPS coordinates from EXIF, copy EXIF from the source file to
 * the output file, or set one location on every image. getImageAttachments returns the live list,
 * so callers share its state. setPicAttachments replaces that list, and the null checks in
 * indexOf, clear, isNullOrEmpty and size cover a list set to null.
 */
package com.ss.android.mediachooser.model;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.mediachooser.util.ExifUtils;
import com.ss.android.mediachooser.util.UriFileResolver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageAttachmentList implements Serializable {

    private static final long serialVersionUID = 5610394724150394739L;

    private List<ImageAttachment> picAttachments = new ArrayList<ImageAttachment>();
    private boolean mShowAddBtn = true; //显示加号按钮，默认为true，设置为true

    public ImageAttachmentList() {

    }

    /**
     * The string becomes the original URI of a new ImageAttachment. Width, height and location
     * stay unset.
     */
    public void add(String dir) {
        ImageAttachment pic = new ImageAttachment();
        pic.setOriginImageUri(dir);
        picAttachments.add(pic);
    }

    public void queryPicLocationInfos() {
        for(ImageAttachment imageAttachment : picAttachments) {
            String imagePath = imageAttachment.getOriginImageUri();
            if (!TextUtils.isEmpty(imagePath)) {
                // readGpsCoordinates fills this array with latitude at index 0 and longitude at
                // index 1. When the call returns false the attachment keeps its old values. Images
                // with an empty URI are skipped entirely.
                double latLon[] = new double[2];
                if (ExifUtils.readGpsCoordinates(imagePath, latLon)) {
                    imageAttachment.setPicLat(latLon[0]);
                    imageAttachment.setPicLong(latLon[1]);
                }
            }
        }
    }

    public void copyExif(Context context) {
        for (ImageAttachment imageAttachment : picAttachments) {
            // The source path is resolved with the caller's context, while the destination comes
            // from getOutPutPicPath, which uses the application context. Copying runs only when
            // both paths are non-null and differ.
            String srcBitmapPath = UriFileResolver.getFilePath(imageAttachment.getOriginImageUri(), context);
            String dstBitmapPath = imageAttachment.getOutPutPicPath();
            // 判断一下不要自己copy自己
            if (dstBitmapPath != null && srcBitmapPath != null && !srcBitmapPath.equals(dstBitmapPath)) {
                ExifUtils.copyExifAttributes(ExifUtils.openExif(srcBitmapPath), ExifUtils.openExif(dstBitmapPath));
            }
        }

    }

    public void setImgLocationInfo(double lat, double lng) {
        for (final ImageAttachment imageAttachment : picAttachments) {
            imageAttachment.setPicLat(lat);
            imageAttachment.setPicLong(lng);
        }
    }

    public void add(ImageAttachment attachment) {
        picAttachments.add(attachment);
    }

    /**
     * The first attachment whose original URI equals the path wins. An empty path returns -1.
     */
    public int indexOf(String path) {
        if (picAttachments != null) {
            for (int i = 0; i < picAttachments.size(); i++) {
                ImageAttachment imageAttachment = picAttachments.get(i);
                if (imageAttachment.getOriginImageUri() != null && !TextUtils.isEmpty(path) &&
                        imageAttachment.getOriginImageUri().equals(path)) {
                    return i;
                }
            }
        }
        return -1;
    }


    public void clear() {
        if (picAttachments != null) {
            picAttachments.clear();
        }
    }

    public boolean remove(String path) {
        // Only the first attachment matching the URI is removed. The method returns false when
        // nothing matches or the path is empty.
        int idx = indexOf(path);
        if (idx > -1) {
            picAttachments.remove(idx);
            return true;
        }
        return false;
    }


    public boolean isNullOrEmpty() {
        if (picAttachments == null || picAttachments.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public int size() {
        return null != picAttachments ? picAttachments.size() : 0;
    }

    public List<ImageAttachment> getImageAttachments() {
        return picAttachments;
    }

    public void setPicAttachments(List<ImageAttachment> picAttachments) {
        this.picAttachments = picAttachments;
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

            // Two lists are equal when they have the same size and their elements are pairwise
            // equal in the same order. Each element's own equals decides, which for
            // IcImageAttachment means a matching non-empty img_id.
            List<ImageAttachment> imgs = ((ImageAttachmentList) obj).getImageAttachments();
            List<ImageAttachment> propImgs = ImageAttachmentList.this.getImageAttachments();
            if (imgs.size() != propImgs.size()) {
                return false;
            } else {
                for (int i = 0; i < propImgs.size(); i++) {
                    if (!propImgs.get(i).equals(imgs.get(i))) {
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
