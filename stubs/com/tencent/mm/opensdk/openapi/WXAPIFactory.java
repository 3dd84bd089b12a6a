// Stands in for the WeChat SDK's WXAPIFactory: makes the app's link to the WeChat app. WeChat is not
// installed on this host, so the link reports it missing and sends nothing.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            // Reads the command type the intent carries: 2 is the answer to a shared message,
            // 4 a message the WeChat app asks this app to show. Other intents are not handled.
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent != null ? intent.getExtras() : null;
                if (extras == null || handler == null) {
                    return false;
                }
                switch (extras.getInt("_wxapi_command_type", 0)) {
                    case 2:
                        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                        resp.fromBundle(extras);
                        handler.onResp(resp);
                        return true;
                    case 4:
                        handler.onReq(new ShowMessageFromWX.Req());
                        return true;
                    default:
                        return false;
                }
            }
        };
    }
}
