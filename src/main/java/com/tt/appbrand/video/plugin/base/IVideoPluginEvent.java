/*
 * Describes an event passed to IVideoPlugin.handleVideoEvent, identified by an integer code from
 * the constants below.
 */
package com.tt.appbrand.video.plugin.base;

public interface IVideoPluginEvent {

    //视频状态相关事件
    public final static int VIDEO_PLUGIN_EVENT_TRY_PLAY             = 100;
    /**
     * Playback-state codes run in sequence from 100 to 112.
     */
    public final static int VIDEO_PLUGIN_EVENT_VIDEO_RELEASE        = 101;
    public final static int VIDEO_PLUGIN_EVENT_PLAY_COMPLETE        = 102;
    public final static int VIDEO_PLUGIN_EVENT_PLAY_START           = 103;
    public final static int VIDEO_PLUGIN_EVENT_PLAY_PAUSE           = 104;
    public final static int VIDEO_PLUGIN_EVENT_BUFFER_START         = 105;
    public final static int VIDEO_PLUGIN_EVENT_BUFFER_UPDATE        = 106;
    public final static int VIDEO_PLUGIN_EVENT_BUFFER_END           = 107;
    public final static int VIDEO_PLUGIN_EVENT_PLAY_PREPARED        = 108;
    public final static int VIDEO_PLUGIN_EVENT_RENDER_START         = 109;
    public final static int VIDEO_PLUGIN_EVENT_PLAY_ERROR           = 110;
    public final static int VIDEO_PLUGIN_EVENT_PROGRESS_CHANGE      = 111;
    public final static int VIDEO_PLUGIN_EVENT_DEFINITION_CHANGE    = 112;

    //MediaView状态相关事件
    public final static int VIDEO_PLUGIN_EVENT_MEDIAVIEW_INIT       = 200;
    /**
     * View-state codes run in sequence from 200 to 207.
     */
    public final static int VIDEO_PLUGIN_EVENT_POSITION_CHANGE      = 201;
    public final static int VIDEO_PLUGIN_EVENT_FULLSCREEN_CHANGE    = 202;
    public final static int VIDEO_PLUGIN_EVENT_CONTAINER_SIZE_CHANGE= 203;
    public final static int VIDEO_PLUGIN_EVENT_BACK_PRESS           = 204;
    public final static int VIDEO_PLUGIN_EVENT_TOOLBAR_SHOW         = 205;
    public final static int VIDEO_PLUGIN_EVENT_TOOLBAR_HIDE         = 206;
    public final static int VIDEO_PLUGIN_EVENT_MEDIAVIEW_CLICK      = 207;

    /**
     * Config change and show cover use 401 and 307, outside both sequences. Every code must stay
     * distinct because an event is told apart only by getType.
     */
    public final static int VIDEO_PLUGIN_EVENT_CONFIG_CHANGE        = 401;

    public final static int VIDEO_PLUGIN_EVENT_SHOW_COVER           = 307;

    /**
     * Returns one of the codes above; IVideoPlugin.getSupportEvents reports codes of this kind as
     * a list of integers.
     */
    int getType();

}
