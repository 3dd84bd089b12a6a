/*
 * Callback interface for a VideoEngine's lifecycle, covering errors, preparing and prepared,
 * completion, buffering percent, size changes, status exceptions, playback and load state changes,
 * and render start.
 */
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.error.VideoError;

public interface VideoEngineListener {

    void onError(VideoError error);

    void onPrepare(VideoEngine e);

    void onPrepared(VideoEngine e);

    void onCompletion(VideoEngine e);

    void onBufferingUpdate(VideoEngine e, int percent);

    void onVideoSizeChanged(VideoEngine e, int width, int height);
    void onVideoStatusException(int status);

    void onPlaybackStateChanged(VideoEngine engine, int state);

    void onLoadStateChanged(VideoEngine engine, int state);

    void onRenderStart(VideoEngine engine);

}
