/*
 * Contract the dynamically loaded implementation fulfils so the host can read launch records and
 * open web pages.
 */
package com.tt.appbrandhost.host;

import android.content.Context;

import java.util.List;

/**
 * 此处用于，动态jar 包想反向调用宿主方提供的接口
 */
public abstract class IHostDepend {

    abstract public List<AppLaunchInfo> getAppLaunchInfo();

    abstract public void jumpToWebView(Context context, String url);
}
