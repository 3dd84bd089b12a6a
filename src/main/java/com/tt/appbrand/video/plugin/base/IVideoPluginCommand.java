/*
 * Describes a command as an integer code, one of the VIDEO_HOST_CMD constants below, plus an
 * untyped parameter object.
 */
package com.tt.appbrand.video.plugin.base;

public interface IVideoPluginCommand {

    /**
     * Codes 1001 to 1007 cover going back, fullscreen changes, the end cover and container size.
     */
    public final static int VIDEO_HOST_CMD_GOBACK               = 1001;
    public final static int VIDEO_HOST_CMD_FULLSCREEN           = 1002;
    public final static int VIDEO_HOST_CMD_ENTER_FULLSCREEN     = 1003;
    public final static int VIDEO_HOST_CMD_EXIT_FULLSCREEN      = 1004;
    public final static int VIDEO_HOST_CMD_NOFITY_FULLSCREEN    = 1005;
    public final static int VIDEO_HOST_CMD_SHOW_END_COVER       = 1006;
    public final static int VIDEO_HOST_CMD_UPDATE_CONTAINER_SIZE= 1007;

    /**
     * Codes 2007 to 2012 cover playback: play, pause, seek, resolution and retry.
     */
    public final static int VIDEO_HOST_CMD_PLAY                 = 2007;
    public final static int VIDEO_HOST_CMD_PAUSE                = 2008;
    public final static int VIDEO_HOST_CMD_SEEK                 = 2009;
    public final static int VIDEO_HOST_CMD_SEEK_START           = 2010;
    public final static int VIDEO_HOST_CMD_CONFIG_RESOLUTION    = 2011;
    public final static int VIDEO_HOST_CMD_RETRY                = 2012;


    int getCommand();

    /**
     * Declared as Object, so the receiver casts it based on getCommand.
     */
    Object getParams();
}
