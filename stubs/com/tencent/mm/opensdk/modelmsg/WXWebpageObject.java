// Stands in for the WeChat SDK's WXWebpageObject: a web page (its address) to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
