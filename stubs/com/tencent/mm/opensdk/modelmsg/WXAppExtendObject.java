// Stands in for the WeChat SDK's WXAppExtendObject: app data carried in a WeChat message.
package com.tencent.mm.opensdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
