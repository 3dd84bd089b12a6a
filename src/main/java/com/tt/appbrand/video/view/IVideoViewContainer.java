package com.tt.appbrand.video.view;

/**
 * 装载VideoView的外层容器
 */

public interface IVideoViewContainer {

    /**
     * 获取播放器底层显示VideoView
     */
    IVideoView getVideoView();
}
