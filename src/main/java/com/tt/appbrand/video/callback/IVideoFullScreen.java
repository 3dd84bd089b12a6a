/*
 * Callback told whether the video is now in full-screen mode.
 */
package com.tt.appbrand.video.callback;

public interface IVideoFullScreen {
    void onFullScreen(boolean fullScreen);
}
