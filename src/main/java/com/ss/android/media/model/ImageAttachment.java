/*
 * Holds an image picked for upload: its origin URI, pixel size, picture coordinates and a flag for
 * sending the original. The path it reports for upload is not stored. Each call derives it from
 * the origin URI through AttachmentPathUtils with the application context, so it follows any later
 * change to the URI. Type code 1 marks it as an image, the same code IcImageAttachment reports.
 */
package com.ss.android.media.model;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.media.util.AttachmentPathUtils;

public class ImageAttachment extends MediaAttachment {

    private static final long serialVersionUID = 4604990034950616407L;
    private String originImageUri;
    private int width;
    private int height;
    private double picLat;
    private double picLon;

    @Override
    public void clearCache() {
    }

    @Override
    public String getAttachmentPath() {
        return getOutPutPicPath();
    }

    @Override
    public int getAttachmentType() {
        return 1;
    }

    public String getOriginImageUri () {
        return originImageUri;
    }

    public void setOriginImageUri(String originImageUri) {
        this.originImageUri = originImageUri;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    public void setWidth(int width) {
        // Zero or negative sizes are ignored, so a bad value keeps the previous width, which is 0
        // on a new object.
        if (width > 0) {
            this.width = width;
        }
    }

    public void setHeight(int height) {
        if (height > 0) {
            this.height = height;
        }
    }

    public double getPicLat() {
        return picLat;
    }

    public void setPicLat(double picLat) {
        this.picLat = picLat;
    }

    public double getPicLong () {
        return picLon;
    }

    public void setPicLong(double picLon) {
        this.picLon = picLon;
    }

    public String getOutPutPicPath() {
        return AttachmentPathUtils.getOutputPicPath(getOriginImageUri(), AppContextHolder.getContext());
    }

    private boolean isSendOriginal = false;
    public boolean isSendOriginal() {
        return isSendOriginal;
    }

    public void setSendOriginal (boolean isSendOriginal) {
        this.isSendOriginal = isSendOriginal;
    }
}
