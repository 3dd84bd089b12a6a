/*
 * Contract a video host view offers the player: full-screen switching, sensor-rotation control,
 * render view visibility and sizing, and registration of surface and full-screen callbacks.
 */
package com.tt.appbrand.video.view;

import android.view.ViewGroup;

import com.tt.appbrand.video.callback.IVideoFullScreen;

public interface IVideoView {
    /**
     * 临时禁止跟随传感器旋转
     */
    void disableAutoRotate();

   /**
    * 禁止根据传感器切回竖屏
    */
   void disablePortraitScreen(boolean disablePortraitScreen);

    /**
     * 允许跟随系统旋转
     */
    void enableAutoRotate();

    /**
     * 进入全屏播放
     */
    void enterFullScreen();

    /**
     * 退出全屏播放
     */
    void exitFullScreen();

    /**
     * 是否全屏
     */
    boolean isFullScreen();

    /**
     * 播放器是否允许根据传感旋转屏幕
     */
    boolean isRotateEnabled();

    /**
     * 播放期间保持屏幕常亮
     *
     * @param flag true：开启 false：关闭
     */
    void keepScreenOn(boolean flag);


    /**
     * In CoreVideoView this only updates the state, resizes the render view and notifies listeners
     * on a change; orientation and root layout are left to enterFullScreen and exitFullScreen.
     */
    void setFullScreen(boolean screenOn);

    /**
     * 设置全屏监听回掉
     */
    void setFullScreenCallback(IVideoFullScreen callback);

    /**
     * 全屏切换时是否同时更新根布局
     */
    void setIsRoot(boolean isRoot);

    /**
     * In CoreVideoView, true sizes full screen against the portrait screen and suppresses
     * orientation requests.
     */
    void setPortrait(boolean portrait);

    /**
     * 设置是否允许根据传感旋转屏幕
     */
    void setRotateEnabled(boolean rotateEnabled);

    /**
     * 设置render view的visible
     */
    void setSurfaceViewVisible(int visibility);

    void setVideoRootView(ViewGroup viewRoot);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoViewCallback(IVideoViewCallback callback);
}
