/*
 * Opens a native page for the mini-app. act() parses the stored JSON into an OpenPageBean and
 * hands its scheme, with the current activity, to ApkInstallUtils.openPage. No reply is sent
 * through the bridge.
 */
package com.tt.appbrandimpl.handler;

import com.ss.android.newmedia.util.ApkInstallUtils;
import com.tt.appbrand.msg.ApiHandler;
import com.tt.appbrandhost.AppbrandContext;

class OpenNativePageHandler extends ApiHandler {
    final String json;
    final OpenNativeHandler handler;

    OpenNativePageHandler(OpenNativeHandler handler, String name, int callBackId, String json) {
        super(name, callBackId);
        this.handler = handler;
        this.json = json;
    }

    @Override
    public void act() {
        OpenNativeHandler.OpenPageBean bean;
        try {
            bean = OpenNativeHandler.gson.fromJson(this.json, OpenNativeHandler.OpenPageBean.class);
        } catch (RuntimeException e) {
            return;
        }
        // A null bean ends the call the same way, without opening a page.
        if (bean == null) {
            return;
        }
        ApkInstallUtils.openPage(AppbrandContext.getInst().getCurrentActivity(), bean.scheme);
    }

    @Override
    public String getActionName() {
        return "openNativePage";
    }
}
