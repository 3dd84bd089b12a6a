/*
 * Options for a player view; pushSurfaceType selects push-buffer surfaces in setupSurface.
 */
package com.ss.android.article.base.feature.player.view;

/**
 * 播放器和界面相关配置
 */

public class ViewOptions {
    public boolean pushSurfaceType;
}
