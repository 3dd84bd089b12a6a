/*
 * Declares the player contract the engine calls. A source and a display or surface are set, and
 * listeners are registered for prepare, completion, seek, buffering, size, info and error events.
 * Playback is driven through start, pause, seekTo, stop, reset and release. Integer, long and
 * string options pass tuning values by numeric key.
 */
package com.ss.ttm.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

/**
 * The player the engine drives; PlayerProxy forwards it to a MediaPlayerClient.
 */
public interface MediaPlayer {

    interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    interface OnErrorListener {
        /**
         * The what and extra codes carry the failure; MediaPlayerClient reports a failed prepare
         * as what 1, extra 0.
         */
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    void setScreenOnWhilePlaying(boolean screenOn);

    void setIsMute(boolean isMute);

    /**
     * Declares IOException and runtime exceptions, so a caller must be ready for a source that
     * cannot be opened.
     */
    void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IllegalArgumentException, SecurityException, IllegalStateException, IOException;

    void setDisplay(SurfaceHolder sh);

    void setSurface(Surface surface);

    int getCurrentPosition();

    int getDuration();

    boolean isSoftwareDecoder();

    int getPlayerType();

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void start();

    void stop();

    void setLooping(boolean isLooping);

    void pause();

    void reset();

    void release();

    /**
     * Returns nothing, so the outcome of preparing can arrive only through the registered
     * listeners.
     */
    void prepareAsync();

    void seekTo(int msec);

    void setVolume(float leftVolume, float rightVolume);

    void setIntOption(int option, int val);

    void setStringOption(int option, String val);

    String getStringOption(int option);

    void setCacheFile(String path, int flag);

    /**
     * The fallback is what MediaPlayerClient returns for every option.
     */
    long getLongOption(int option, long defaultVal);
}
