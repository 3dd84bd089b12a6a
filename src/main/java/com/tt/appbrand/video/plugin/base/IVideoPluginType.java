/*
 * Integer identifiers for plugin kinds, matching IVideoPlugin.getPluginType; the known kinds use
 * 201 to 207.
 */
package com.tt.appbrand.video.plugin.base;

public class IVideoPluginType {
    /**
     * These values overlap the 2xx event codes, so types and event codes must not be compared with
     * each other.
     */
    public static final int PLUGIN_TYPE_ENDPATCH        = 201;
    public static final int PLUGIN_TYPE_ENDPATCH_TIPS   = 202;
    public static final int PLUGIN_TYPE_DANMU           = 203;
    public static final int PLUGIN_TYPE_TOOLBAR         = 204;
    public static final int PLUGIN_TYPE_PROGRESSBAR     = 205;
    public static final int PLUGIN_TYPE_VIDEO_COVER     = 206;
    public static final int PLUGIN_TYPE_VIDEO_LOADING   = 207;
    /**
     * unkown
     */
    public static final int PLUGIN_TYPE_UNKNOWN         = -1;
}
