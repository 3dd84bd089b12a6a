/*
 * VideoPlayerView calls onPause with false from pause() and with true from message 0.
 */
package com.bytedance.ugc.medialib.tt.widget;

/**
 * 播放状态回调
 */
public interface PlayStateListener {

	public abstract void onPlay();

	public abstract void onPause(boolean userTriggered);
}
