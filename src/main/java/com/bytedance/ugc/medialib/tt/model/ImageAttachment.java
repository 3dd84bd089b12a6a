/*
 * Image entry of an attachment list: keeps the picked image's origin URI, positive-only
 * dimensions, a send-original flag and coordinates. It derives the upload file path from the URI
 * on every call instead of storing it.
 */
package com.bytedance.ugc.medialib.tt.model;

import com.bytedance.ugc.medialib.tt.helper.MediaUtils;
import com.ss.android.common.app.AppContextHolder;

public class ImageAttachment extends MediaAttachment{

    private static final long serialVersionUID = 4604990034950616407L;

    private String originImageUri; //选图后图片Uri
    private int width;
    private int height;
    private boolean isSendOriginal = false; //是否发送原图

    /**
     * Both stay 0.0 until ImageAttachmentList sets them, either from exif or from one shared
     * point.
     */
    private double picLat;
    private double picLon;

    public ImageAttachment(){
        super();
    }

    public int getAttachmentType() {
        // Videos report 2, and MediaAttachmentList relies on that difference.
        return 1;
    }

    /**
     * @return 实际要上传的文件的路径
     */
    public String getAttachmentPath() {
        return getOutPutPicPath();
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int w) {
        // Zero or negative values are ignored, which keeps the previous value (0 if none was set);
        // setHeight follows the same rule.
        if (w > 0) {
            width = w;
        }
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int h) {
        if (h > 0) {
            height = h;
        }
    }

    // 图片没有需要清除的缓存文件
    @Override
    public void clearCache() {
    }

    public String getOriginImageUri() {
        return originImageUri;
    }

    public void setOriginImageUri(String originImageUri) {
        this.originImageUri = originImageUri;
    }

    public String getOutPutPicPath() {
        // Uses the app-wide context, so the result does not depend on any caller's context.
        return MediaUtils.getFilePath(getOriginImageUri(), AppContextHolder.getAppContext());
    }

    public boolean isSendOriginal() {
        return isSendOriginal;
    }

    public void setSendOriginal(boolean isSendOriginal) {
        this.isSendOriginal = isSendOriginal;
    }

    public void setPicLat(double picLat) {
        this.picLat = picLat;
    }

    public void setPicLong(double picLong) {
        this.picLon = picLong;
    }

    public double getPicLat() {
        return picLat;
    }

    public double getPicLong() {
        return picLon;
    }
}
