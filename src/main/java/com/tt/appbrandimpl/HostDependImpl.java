/*
 * Host hooks for the mini-app runtime: no launch info is offered, and web links open through the
 * host's web page utility.
 */
package com.tt.appbrandimpl;

import android.content.Context;
import android.net.Uri;

import com.ss.android.newmedia.util.ApkInstallUtils;
import com.tt.appbrandhost.host.AppLaunchInfo;
import com.tt.appbrandhost.host.IHostDepend;

import java.util.List;

public class HostDependImpl extends IHostDepend {

    @Override
    public List<AppLaunchInfo> getAppLaunchInfo() {
        // Returns null rather than an empty list.
        return null;
    }

    @Override
    public void jumpToWebView(Context context, String url) {
        String jUrl = "sslocal://webview?url=" + Uri.encode(url);
        // With a null context the call does nothing.
        if(context != null){
            ApkInstallUtils.openWebPage(context,url);
        }
    }
}
