/*
 * Shared constants: five numbered receiver actions paired with five process flags, which
 * HostCallHelper maps one to one; request codes for activity results; and helpers that build the
 * on-disk app directories.
 */
package com.tt.appbrandhost;

import android.content.Context;

import java.io.File;

public class GlobalData {
    /**
     * Pairing goes by number, not by declaration order: process "appbrandN" uses action
     * "com.receiver.appbrandN".
     */
    public static final String ACTION_APPBRAND_RECEIVER0 = "com.receiver.appbrand0";
    public static final String ACTION_APPBRAND_RECEIVER2 = "com.receiver.appbrand2";
    public static final String ACTION_APPBRAND_RECEIVER1 = "com.receiver.appbrand1";
    public static final String ACTION_APPBRAND_RECEIVER3 = "com.receiver.appbrand3";
    public static final String ACTION_APPBRAND_RECEIVER4 = "com.receiver.appbrand4";

    public static final String FLAG_PROCESS_APPBRAND0 = "appbrand0";
    public static final String FLAG_PROCESS_APPBRAND1 = "appbrand1";
    public static final String FLAG_PROCESS_APPBRAND2 = "appbrand2";
    public static final String FLAG_PROCESS_APPBRAND3 = "appbrand3";
    public static final String FLAG_PROCESS_APPBRAND4 = "appbrand4";

    public static class RequestCode {

        /**
         * The codes are distinct so an activity-result handler can tell which request returned.
         */
        public static final int REQUEST_IMAGE_CHOOSE = 1;
        public static final int REQUEST_VIDEO_CAPTURE = 2;
        public static final int REQUEST_WEITOUTIAO_SHARE = 3;
        public static final int REQUEST_VIDEO_CHOOSE = 4;
    }

    /**
     * Example: appId "a1" and version "2" give <filesDir>/appbrand/a1/2; an appId that contains a
     * separator nests deeper.
     */
    public static File getAppRunDir(Context context, String appId, String version) {
        File appbrandDir = getAppbrandBaseFile(context);
        appbrandDir = new File(appbrandDir, appId + File.separator + version);
        return appbrandDir;
    }

    public static File getAppbrandBaseFile(Context context) {
        File appbrandDir = new File(context.getFilesDir(), "appbrand");
        return appbrandDir;
    }

}
