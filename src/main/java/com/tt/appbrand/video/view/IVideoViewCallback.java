/*
 * Receives render surface events and full-screen changes from the host view: the SurfaceHolder
 * pair for a SurfaceView, the Surface pair for a TextureView, and onSetFullScreen.
 */
package com.tt.appbrand.video.view;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 用来回掉播发器的Surface创建/销毁，用来开始或销毁播放器
 */

public interface IVideoViewCallback {
    /**
     * 当surface创建的时候调用
     */
    void surfaceCreated(SurfaceHolder holder);

    /**
     * 当surface销毁的时候调用
     */
    void surfaceDestroyed(SurfaceHolder holder);


    void textureViewCreated(Surface surface);

    void textureViewDestroyed(Surface surface);

    /**
     * 进入/退出全屏
     *
     * @param isFullSrceen 是否全屏
     */
    void onSetFullScreen(boolean isFullSrceen);
}
