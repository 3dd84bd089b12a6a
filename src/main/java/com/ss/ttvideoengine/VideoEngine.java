/*
 * Holds a video's playback settings and a small playback state machine, and reports changes to a
 * VideoEngineListener. play() resumes a paused video; in any other state it announces onPrepare
 * and then ends in the error state with a VideoError. pause() only moves playing to paused, and
 * seekTo only records the position. Every state change goes through setPlaybackState, so the
 * listener hears only real transitions, and release() drops both listeners so that later calls
 * report to no one.
 */
package com.ss.ttvideoengine;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ss.ttvideoengine.error.VideoError;
import com.ss.ttvideoengine.network.HttpTask;

/**
 * Plays a video by id: fetches its play info through the network client from the URL provider,
 * then plays it on the MediaPlayer that PlayerProxy makes. No native player is shipped, so the
 * player reports an error when asked to prepare, which reaches the listener as onError.
 * Playback states: 0 stopped, 1 playing, 2 paused, 3 error.
 */
public class VideoEngine {
    /**
     * These values are returned by getPlaybackState and getState and are passed to
     * onPlaybackStateChanged.
     */
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;

    private final Context context;
    private final int mode;
    private VideoEngineListener listener;
    private FetchedVideoInfoListener videoInfoListener;
    private UrlProvider urlProvider;
    private HttpTask networkClient;
    private String videoId;
    private Resolution resolution = Resolution.Standard;
    private Surface surface;
    private SurfaceHolder surfaceHolder;
    private boolean mute;
    private float volume = 1F;
    /**
     * Doubles as the current position: setStartTime and seekTo write it, and getCurrentPosition
     * returns it.
     */
    private int startTime;
    private int playbackState = PLAYBACK_STATE_STOPPED;

    public VideoEngine(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setVideoInfoListener(FetchedVideoInfoListener listener) {
        this.videoInfoListener = listener;
    }

    public void setUrlProvider(UrlProvider provider) {
        this.urlProvider = provider;
    }

    public void setNetworkClient(HttpTask client) {
        this.networkClient = client;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setVolume(float left, float right) {
        // Only the left value is kept and returned by getVolume; the right value has no effect.
        this.volume = left;
    }

    public float getVolume() {
        return volume;
    }

    public float getMaxVolume() {
        return 1F;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getCurrentPosition() {
        return startTime;
    }

    public int getDuration() {
        return 0;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getState() {
        return playbackState;
    }

    /** Starts (or resumes) playback; with no player to play on, this ends in onError. */
    public void play() {
        // A paused engine resumes with no new onPrepare; from stopped, playing or error the call
        // goes on to onPrepare and then the failure.
        if (playbackState == PLAYBACK_STATE_PAUSED) {
            setPlaybackState(PLAYBACK_STATE_PLAYING);
            return;
        }
        if (listener != null) {
            listener.onPrepare(this);
        }
        // fail moves to the error state first, so the listener gets onPlaybackStateChanged(this,
        // 3) before onError; if the state is already 3, only onError arrives.
        fail(new VideoError("kTTVideoErrorDomainVideoOwnPlayer", -499988, "no player"));
    }

    public void pause() {
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            setPlaybackState(PLAYBACK_STATE_PAUSED);
        }
    }

    public void seekTo(int position, CompletionCallback callback) {
        startTime = position;
        if (callback != null) {
            // The callback is told false at once; the only effect of the call is the stored
            // position.
            callback.onCompletion(false);
        }
    }

    public void release() {
        // Set directly rather than through setPlaybackState, so no state-change event is sent;
        // with the listeners cleared, later calls notify nothing.
        playbackState = PLAYBACK_STATE_STOPPED;
        listener = null;
        videoInfoListener = null;
    }

    private void fail(VideoError error) {
        setPlaybackState(PLAYBACK_STATE_ERROR);
        if (listener != null) {
            listener.onError(error);
        }
    }

    private void setPlaybackState(int state) {
        // Repeats are dropped: calling play() twice from stopped sends one change to 3, and the
        // second call brings only onError.
        if (playbackState != state) {
            playbackState = state;
            if (listener != null) {
                listener.onPlaybackStateChanged(this, state);
            }
        }
    }
}
