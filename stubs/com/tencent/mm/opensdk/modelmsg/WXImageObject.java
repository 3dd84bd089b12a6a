// Stands in for the WeChat SDK's WXImageObject: an image file to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String path) {
        imagePath = path;
    }
}
