/*
 * Image attachment built around an original image URI, with optional GPS coordinates, a pixel size
 * and a send-original flag. The attachment path is not stored. getAttachmentPath resolves the
 * original URI to a file path through UriFileResolver, using the application context, each time it
 * is called. clearCache does nothing here.
 */
package com.ss.android.mediachooser.model;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.mediachooser.util.UriFileResolver;

public class ImageAttachment extends MediaAttachment {


    private static final long serialVersionUID = 4604990034950616407L;
    private String originImageUri;
    private double picLat;
    private double picLon;

    private int width;
    private int height;
    private boolean isSendOriginal = false; // 是否发送原图

    public boolean isSendOriginal() {
        return isSendOriginal;
    }

    public void setSendOriginal(boolean sendOriginal) {
        isSendOriginal = sendOriginal;
    }

    public String getOriginImageUri() {
        return originImageUri;
    }

    public void setOriginImageUri(String originImageUri) {
        this.originImageUri = originImageUri;
    }

    public double getPicLat() {
        return picLat;
    }

    public void setPicLat(double picLat) {
        this.picLat = picLat;
    }

    public double getPicLong() {
        return picLon;
    }

    public void setPicLong(double picLong) {
        this.picLon = picLong;
    }

    /**
     * Zero or negative widths are ignored, so once a width is set it stays positive. setHeight
     * follows the same rule.
     */
    public void setWidth(int picWidth) {
        if (picWidth > 0) {
            this.width = picWidth;
        }
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int picHeight) {
        if (picHeight > 0) {
            this.height = picHeight;
        }
    }

    public int getHeight() {
        return height;
    }

    /**
     * The path is resolved on every call, so a changed origin URI takes effect at once.
     */
    public String getOutPutPicPath() {
        return UriFileResolver.getFilePath(getOriginImageUri(), AppContextHolder.getAppContext());
    }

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
}
