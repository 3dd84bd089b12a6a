// Stands in for the WeChat SDK's ShowMessageFromWX: the WeChat app asks this app to show a message.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class ShowMessageFromWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message = new WXMediaMessage();

        @Override
        public int getType() {
            return 4;
        }
    }
}
