/*
 * Keeps an ordered, serializable list of ImageAttachment items plus a flag for showing an add
 * button. Items are added either as objects or as bare paths wrapped in a new attachment, and
 * indexOf and remove find them by origin URI. Batch helpers walk every item to copy EXIF data
 * between two derived paths, read GPS coordinates from each origin URI, or stamp one location on
 * all items. size, isNullOrEmpty, indexOf and clear accept a null list set through
 * setPicAttachments, while add and the batch loops need it non-null.
 */
package com.ss.android.media.model;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.media.util.AttachmentPathUtils;
import com.ss.android.media.util.ImageExifUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageAttachmentList implements Serializable {

    private static final long serialVersionUID = 5610394724150394739L;

    private List<ImageAttachment> picAttachments = new ArrayList<>();
    private boolean mShowAddBtn = true;

    public boolean isNullOrEmpty () {
        return picAttachments == null || picAttachments.size() == 0;
    }

    public int size () {
        return picAttachments != null ? picAttachments.size() : 0;
    }

    public void add (ImageAttachment picAttach) {
        picAttachments.add(picAttach);
    }
    public void add(String picPath) {
        ImageAttachment imageAttachment = new ImageAttachment();
        imageAttachment.setOriginImageUri(picPath);
        picAttachments.add(imageAttachment);
    }

    public List<ImageAttachment> getImageAttachments() {
        return picAttachments;
    }

    /**
     * Returns the first attachment whose originImageUri equals path. A null or empty path, or no
     * match, gives -1.
     */
    public int indexOf(String path) {
        int ret = -1;
        if (picAttachments != null) {
            for (int i = 0; i < picAttachments.size(); i++) {
                ImageAttachment ia = picAttachments.get(i);
                if (ia.getOriginImageUri() != null && !TextUtils.isEmpty(path)
                        && ia.getOriginImageUri().equals(path)) {
                    ret = i;
                    break;
                }
            }
        }
        return ret;
    }

    public boolean remove(String path) {
        boolean ret = false;
        // remove(int) on the found index drops only the first match, so later items with the same
        // URI stay in the list.
        int index = indexOf(path);
        if (index > -1) {
            ret = true;
            picAttachments.remove(index);
        }
        return ret;
    }

    public void clear() {
        if (picAttachments != null) {
            picAttachments.clear();
        }
    }

    public void copyExif(Context context) {
        for (ImageAttachment pa : picAttachments) {
            // src and dst are both derived from the same URI and differ only in context: this call
            // passes the given context, while getOutPutPicPath uses the application-wide one. EXIF
            // is copied only when the two resulting paths differ.
            String src =
                    AttachmentPathUtils.getOutputPicPath(pa.getOriginImageUri(), context);
            String dst = pa.getOutPutPicPath();
            if (dst != null && src != null && !src.equals(dst)) {
                ImageExifUtils.copyExif(ImageExifUtils.openExif(src), ImageExifUtils.openExif(dst));
            }
        }
    }

    public void queryPicLocationInfos() {
        for (ImageAttachment pa : picAttachments) {
            String url = pa.getOriginImageUri();
            if (!TextUtils.isEmpty(url)) {
                // readLocation fills latitude at index 0 and longitude at index 1. On a false
                // return the item keeps its previous coordinates.
                double[] location = new double[2];
                boolean ret = ImageExifUtils.readLocation(url, location);
                if (ret) {
                    pa.setPicLat(location[0]);
                    pa.setPicLong(location[1]);
                }
            }
        }
    }

    /**
     * Overwrites the coordinates of every item, including any that queryPicLocationInfos read
     * earlier.
     */
    public void setImgLocationInfo(double picLat, double picLong) {
        for (ImageAttachment pa : picAttachments) {
            pa.setPicLat(picLat);
            pa.setPicLong(picLong);
        }
    }

    public boolean isShowAddBtn() {
        return mShowAddBtn;
    }

    public void setShowAddBtn(boolean mShowAddBtn) {
        this.mShowAddBtn = mShowAddBtn;
    }


    public void setPicAttachments(List<ImageAttachment> picAttachments) {
        this.picAttachments = picAttachments;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Only an object of exactly the same class can match, so a subclass instance never equals
        // a plain list. Items are compared in order with ImageAttachment.equals, which the base
        // class does not override. Plain images therefore match only when they are the same
        // object, while IcImageAttachment items match by img_id. mShowAddBtn is not compared.
        if (object.getClass() == getClass()) {
            ImageAttachmentList objectList = (ImageAttachmentList) object;
            List<ImageAttachment> objectImages = objectList.getImageAttachments();
            List<ImageAttachment> images = getImageAttachments();
            if (objectImages.size() == images.size()) {
                for (int i = 0, size = images.size(); i < size; ++i) {
                    ImageAttachment image = images.get(i);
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
