/*
 * Read-only view of playback position, duration and prepared state.
 */
package com.ss.android.article.base.feature.player.state;

/**
 * 播放相关信息
 */

public interface PlaybackInfo {

    long getPosition();

    long getDuration();

    boolean isPrepared();
}
