/*
 * Loads an IHostDepend implementation by class name through reflection and forwards each call to
 * it. While the class cannot be loaded, calls do nothing or return null, and loading is retried on
 * the next call.
 */
package com.tt.appbrandhost.host;

import android.content.Context;

import java.util.List;

/**
 * 用于管理动态jar包中的接口实现
 * 主要用于宿主方需要一些统计的信息来自于动态jar包内
 * 此处接口，需要通过java反射方式初始化
 *
 */
public class HostDependManager extends IHostDepend {
    private static final String HOST_DEPEND_CLASS = "com.tt.appbrandimpl.HostDependImpl";
    private IHostDepend mHostDepend;

    private HostDependManager() {
    }

    /**
     * Any failure is swallowed, such as a missing class, no public no-arg constructor, or a class
     * that does not extend IHostDepend, and mHostDepend stays null.
     */
    private void enceptDepend() {
        if (mHostDepend == null) {
            try {
                Class depandClass = Class.forName(HOST_DEPEND_CLASS);
                if (depandClass != null) {
                    mHostDepend = (IHostDepend)depandClass.newInstance();
                }
            } catch (Exception e) {
                //本次没有获取到
            }
        }
    }

    public static HostDependManager getInst() {
        return Holder.sInstance;
    }

    @Override
    public List<AppLaunchInfo> getAppLaunchInfo() {
        enceptDepend();
        return mHostDepend != null ?
                mHostDepend.getAppLaunchInfo() : null;
    }

    @Override
    public void jumpToWebView(Context context, String url) {
        enceptDepend();
        if (mHostDepend != null) {
            mHostDepend.jumpToWebView(context, url);
        }
    }

    static class Holder{
        static HostDependManager sInstance = new HostDependManager();
    }
}
