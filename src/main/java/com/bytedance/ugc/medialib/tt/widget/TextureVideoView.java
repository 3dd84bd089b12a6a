/*
 * Plays one source at a time through a MediaPlayer that exists only while both a uri and the
 * texture's Surface are set: setVideoURI and onSurfaceTextureAvailable each call openVideo, which
 * does nothing until both are present. Calls made before preparation finishes are remembered in
 * startWhenPrepared and seekWhenPrepared and replayed in onPrepared. state follows the player from
 * idle through preparing to prepared, playing and paused, and most getters and controls act only
 * from prepared on. Destroying the texture releases both the player and the Surface.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a local video on a TextureView with the platform MediaPlayer. The source opens once the
 * texture is ready; a source that cannot be opened is reported to the error listener.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface OnStartedListener {
        void onStarted(MediaPlayer mediaPlayer);
    }

    public interface OnVideoChangeListener {
        void onVideoChange(int width, int height);
    }

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Uri uri;
    private int state = STATE_IDLE;
    private boolean startWhenPrepared;
    private boolean started;
    /**
     * A pending seek in milliseconds. 0 means none, so a seek to 0 made before preparation is not
     * replayed, which leaves the player at its start position anyway.
     */
    private int seekWhenPrepared;
    /**
     * Only the left level is kept and onPrepared applies it to both channels, so setVolume(0.2F,
     * 0.8F) before preparation plays at 0.2 on each side.
     */
    private float volume = 1F;

    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private OnStartedListener onStartedListener;
    private OnVideoChangeListener onVideoChangeListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // Resetting started lets OnStartedListener fire again for the new source.
        started = false;
        seekWhenPrepared = 0;
        openVideo();
    }

    private void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        // Frees any previous player first, so switching sources or reopening on a new texture does
        // not leave two players.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Order matters: volume and size come first, then the caller's prepared listener,
                // then the pending seek and start, so the caller sees the video size before
                // playback begins.
                state = STATE_PREPARED;
                mp.setVolume(volume, volume);
                if (onVideoChangeListener != null) {
                    onVideoChangeListener.onVideoChange(mp.getVideoWidth(), mp.getVideoHeight());
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                if (startWhenPrepared) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion counts as paused, so isPaused is true at the end and start can play
                // the source again.
                state = STATE_PAUSED;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = STATE_ERROR;
                // Returning false when no listener handles the error lets MediaPlayer go on to
                // call its completion listener, as the platform does.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setSurface(surface);
            state = STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            state = STATE_ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private boolean inPlaybackState() {
        // True from prepared on, which covers states 2, 3 and 4; error, idle and preparing are
        // excluded.
        return mediaPlayer != null && state >= STATE_PREPARED;
    }

    public void start() {
        if (inPlaybackState()) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            // started lets OnStartedListener fire only on the first start after setVideoURI.
            if (!started) {
                started = true;
                if (onStartedListener != null) {
                    onStartedListener.onStarted(mediaPlayer);
                }
            }
        }
        // Set even when the player is not ready, so a start before preparation plays as soon as
        // onPrepared runs.
        startWhenPrepared = true;
    }

    /** Starts from the beginning of the source. */
    public void play() {
        seekTo(0);
        start();
    }

    public void pause() {
        if (inPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
        }
        // Cleared even if nothing was playing, so a pause during preparation cancels the pending
        // start.
        startWhenPrepared = false;
    }

    public void seekTo(int msec) {
        if (inPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void stopPlayback() {
        release();
        startWhenPrepared = false;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Idle even when there was no player, so isPreparing and isPaused turn false after a stop.
        state = STATE_IDLE;
    }

    public void setVolume(float left, float right) {
        volume = left;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    public boolean isPlaying() {
        // Follows this view's own state rather than the player's, so after completion it reports
        // false.
        return inPlaybackState() && state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isPrepared() {
        return inPlaybackState();
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean hasStarted() {
        return started;
    }

    public int getCurrentPosition() {
        return inPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** The frame now shown, or null before the texture is ready. */
    public Bitmap getCurrentBitmap() {
        return isAvailable() ? getBitmap() : null;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
        // Forwarded to the current player at once, and the stored copy is set on each new player
        // in openVideo. The other listeners are read when their event fires, so changing them
        // needs no forwarding.
        if (mediaPlayer != null) {
            mediaPlayer.setOnSeekCompleteListener(listener);
        }
    }

    public void setOnStartedListener(OnStartedListener listener) {
        onStartedListener = listener;
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        onVideoChangeListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the platform release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
