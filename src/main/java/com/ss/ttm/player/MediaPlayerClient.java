/*
 * Gives every MediaPlayer call an empty body, so the player can be built and driven without a
 * native decoder. Only the error listener is kept; the other setters drop their listener, so
 * prepared, completion and similar callbacks never fire. prepareAsync reports an error at once,
 * with the owning MediaPlayer as its source. Getters answer with neutral values: zero times, type
 * 0, no string option and the caller's own fallback.
 */
package com.ss.ttm.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

/**
 * A player implementation behind PlayerProxy. No native player is loaded here: this base does
 * nothing, and preparing a source reports an error to the listener, as a failed decoder would.
 */
public class MediaPlayerClient {
    /**
     * Passed to listener callbacks as their source, so handlers see the public player rather than
     * this client.
     */
    protected final MediaPlayer owner;
    /**
     * Null until setOnErrorListener is called; a later call replaces it, and passing null silences
     * the error.
     */
    private MediaPlayer.OnErrorListener errorListener;

    protected MediaPlayerClient(MediaPlayer owner) {
        this.owner = owner;
    }

    public int getType() {
        return 0;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setIsMute(boolean isMute) {
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
    }

    public void setDisplay(SurfaceHolder sh) {
    }

    public void setSurface(Surface surface) {
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
    }

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void setLooping(boolean isLooping) {
    }

    public void pause() {
    }

    public void reset() {
    }

    public void release() {
    }

    /** No decoder: preparing always fails (MEDIA_ERROR_UNKNOWN). */
    public void prepareAsync() {
        if (errorListener != null) {
            // Runs on the calling thread before prepareAsync returns, and the listener's boolean
            // result is ignored.
            errorListener.onError(owner, 1, 0);
        }
    }

    public void seekTo(int msec) {
    }

    public void setVolume(float leftVolume, float rightVolume) {
    }

    public void setIntOption(int option, int val) {
    }

    public void setStringOption(int option, String val) {
    }

    public String getStringOption(int option) {
        return null;
    }

    public void setCacheFile(String path, int flag) {
    }

    public long getLongOption(int option, long defaultVal) {
        return defaultVal;
    }
}
