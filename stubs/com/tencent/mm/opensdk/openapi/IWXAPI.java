// Stands in for the WeChat SDK's IWXAPI: the app's link to the WeChat app. WeChat is not installed
// on this host, so no request reaches it.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Hands a request or answer that the WeChat app sent in this intent to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
