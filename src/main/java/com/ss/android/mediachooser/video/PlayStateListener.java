/*
 * Notified by TextureVideoView when playback ends and when it starts or pauses. activeTrigger is
 * true from start and from a handler-driven pause, and false from pause().
 */
package com.ss.android.mediachooser.video;

public interface PlayStateListener {
    void onPlaybackCompleted();

    void onPlayStateChanged(boolean activeTrigger);
}
