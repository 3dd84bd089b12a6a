/*
 * A TextureView that plays one video URI through a MediaPlayer it creates and owns. Two fields
 * drive the logic: currentState says where the player is, and targetState records what callers
 * asked for. A start or seek made too early is therefore remembered (targetState 3,
 * seekWhenPrepared) and replayed later by the prepared and surface-size adapters. setVideoURI and
 * onSurfaceTextureAvailable each call openVideo, which rebuilds the player from scratch, and
 * surface destruction releases it. The adapter classes write directly into the package-private
 * fields here, so those fields are state shared with them.
 */
package com.ss.android.mediachooser.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;

import java.io.IOException;

public class TextureVideoView extends TextureView implements WeakHandler.IHandler {
    /**
     * Duration in ms read from the player, or -1 when not read yet or outside a playback state;
     * openVideo resets it to -1 for each new video.
     */
    private int cachedDuration;
    boolean canPause;
    boolean canSeekBack;
    boolean canSeekForward;
    private Context context;
    MediaPlayer.OnCompletionListener completionListener;
    /**
     * Last frame grabbed by SurfaceTextureAdapter on each texture update while playing.
     */
    Bitmap currentBitmap;
    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
    int currentState;
    MediaPlayer.OnErrorListener errorListener;
    /**
     * WeakHandler that delivers messages to handleMsg: what 0 pauses, and what 1 runs a repeating
     * seek.
     */
    private Handler handler;
    /**
     * Written by BufferingUpdateAdapter and reset to 0 in openVideo.
     */
    int bufferPercentage;
    private MediaPlayer.OnBufferingUpdateListener internalBufferingListener;
    private MediaPlayer.OnCompletionListener internalCompletionListener;
    private MediaPlayer.OnErrorListener internalErrorListener;
    MediaPlayer.OnPreparedListener internalPreparedListener;
    MediaPlayer mediaPlayer;
    PlayStateListener playStateListener;
    MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    /**
     * Seek target in ms kept until the player can take it. 0 means nothing pending, so a seek to 0
     * made before preparation is never replayed.
     */
    int seekWhenPrepared;
    private StartedListener startedListener;
    Surface surface;
    public TextureView.SurfaceTextureListener surfaceTextureListener;
    /**
     * Last size reported by onSurfaceTextureSizeChanged; compared with videoWidth and videoHeight
     * before a deferred start.
     */
    int surfaceWidth;
    int surfaceHeight;
    String tag;
    /**
     * The state callers asked for, using the same codes as currentState; 3 means start as soon as
     * the player and surface allow.
     */
    int targetState;
    private Uri videoUri;
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    /**
     * Set from the player by the prepared and size-change adapters; 0 until known, which onMeasure
     * treats as "no aspect ratio".
     */
    int videoHeight;
    int videoWidth;
    /**
     * Told the size fitToScreen applied to the layout params.
     */
    private VideoSizeListener videoChangeListener;

    public TextureVideoView(Context context) {
        super(context);
        this.handler = new WeakHandler(this);
        this.tag = TextureVideoView.class.getSimpleName();
        this.currentBitmap = null;
        this.videoSizeListener = new VideoSizeListenerAdapter(this);
        this.internalPreparedListener = new PreparedListenerAdapter(this);
        this.internalCompletionListener = new CompletionListenerAdapter(this);
        this.internalErrorListener = new ErrorListenerAdapter(this);
        this.internalBufferingListener = new BufferingUpdateAdapter(this);
        this.seekWhenPrepared = 0;
        this.surfaceTextureListener = new SurfaceTextureAdapter(this);
        this.mediaPlayer = null;
        this.context = context;
        this.currentState = 0;
        this.targetState = 0;
        initVideoView();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initVideoView();
    }

    /**
     * All adapters are created before initVideoView installs the surface listener, so they exist
     * before any surface callback can arrive.
     */
    public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.handler = new WeakHandler(this);
        this.tag = TextureVideoView.class.getSimpleName();
        this.currentBitmap = null;
        this.videoSizeListener = new VideoSizeListenerAdapter(this);
        this.internalPreparedListener = new PreparedListenerAdapter(this);
        this.internalCompletionListener = new CompletionListenerAdapter(this);
        this.internalErrorListener = new ErrorListenerAdapter(this);
        this.internalBufferingListener = new BufferingUpdateAdapter(this);
        this.seekWhenPrepared = 0;
        this.surfaceTextureListener = new SurfaceTextureAdapter(this);
        this.mediaPlayer = null;
        this.context = context;
        this.currentState = 0;
        this.targetState = 0;
        initVideoView();
    }

    /**
     * True once a player exists and has reached prepared or later (states 2 to 5). Play, seek,
     * position and duration calls are gated on this so they never reach a player in the error,
     * idle or preparing state.
     */
    private boolean isInPlaybackState() {
        return (this.mediaPlayer == null || this.currentState == -1 || this.currentState == 0 || this.currentState == 1) ? false : true;
    }

    /**
     * reset runs before release, then the view returns to idle. Passing false keeps targetState,
     * so openVideo's rebuild still honours a pending start.
     */
    final void releaseMediaPlayer(boolean cleartargetstate) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.currentState = 0;
            if (cleartargetstate) {
                this.targetState = 0;
            }
        }
    }

    /**
     * Does nothing without a URI. Otherwise it broadcasts the music-service pause command and
     * drops any old player while keeping targetState. It then builds a new player wired to every
     * internal listener and starts asynchronous preparation, which later reaches
     * PreparedListenerAdapter.
     */
    final void openVideo() {
        if (this.videoUri != null) {
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.putExtra("command", "pause");
            this.context.sendBroadcast(i);
            releaseMediaPlayer(false);
            try {
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setOnPreparedListener(this.internalPreparedListener);
                this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
                // Cleared so getDuration reads the new video's length instead of the previous one.
                this.cachedDuration = -1;
                this.mediaPlayer.setOnCompletionListener(this.internalCompletionListener);
                this.mediaPlayer.setOnErrorListener(this.internalErrorListener);
                this.mediaPlayer.setOnBufferingUpdateListener(this.internalBufferingListener);
                this.mediaPlayer.setOnSeekCompleteListener(this.seekCompleteListener);
                this.bufferPercentage = 0;
                this.mediaPlayer.setDataSource(this.context, this.videoUri);
                // The surface may still be null if the texture is not available yet;
                // onSurfaceTextureAvailable then calls openVideo again with a real surface.
                this.mediaPlayer.setSurface(this.surface);
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setScreenOnWhilePlaying(true);
                this.mediaPlayer.prepareAsync();
                // Reached only if every setup call and prepareAsync returned without throwing.
                this.currentState = 1;
            } catch (IOException ex) {
                Logger.debug(this.tag, "Unable to open content: " + this.videoUri, ex);
                this.currentState = -1;
                this.targetState = -1;
                this.internalErrorListener.onError(this.mediaPlayer, 1, 0);
            } catch (IllegalArgumentException ex2) {
                Logger.debug(this.tag, "Unable to open content: " + this.videoUri, ex2);
                this.currentState = -1;
                this.targetState = -1;
                this.internalErrorListener.onError(this.mediaPlayer, 1, 0);
            } catch (Exception ex3) {
                Logger.debug(this.tag, "Unable to open content: " + this.videoUri, ex3);
                this.currentState = -1;
                this.targetState = -1;
                this.internalErrorListener.onError(this.mediaPlayer, 1, 0);
            }
        }
    }

    /**
     * Resets video size and both states, hooks up the surface listener, and takes focus so
     * onKeyDown can receive media keys.
     */
    private void initVideoView() {
        this.videoWidth = 0;
        this.videoHeight = 0;
        setSurfaceTextureListener(this.surfaceTextureListener);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        this.currentState = 0;
        this.targetState = 0;
    }

    /**
     * Plays only from a prepared-or-later state and then tells both listeners. In every case it
     * records targetState 3, so the prepared or surface-size adapter can start playback later.
     */
    public void start() {
        if (isInPlaybackState()) {
            this.mediaPlayer.start();
            this.currentState = 3;
            if (this.startedListener != null) {
                this.startedListener.onStarted(this.mediaPlayer);
            }
            if (this.playStateListener != null) {
                this.playStateListener.onPlayStateChanged(true);
            }
        }
        // Set even when playback started above, so a later prepare or size change also treats
        // start as requested.
        this.targetState = 3;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Seeks immediately when prepared and clears the pending seek. If the player is not prepared,
     * or throws IllegalStateException, msec is kept for PreparedListenerAdapter to apply.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            try {
                this.mediaPlayer.seekTo(msec);
                this.seekWhenPrepared = 0;
                return;
            } catch (IllegalStateException e) {
                this.seekWhenPrepared = msec;
                return;
            }
        }
        this.seekWhenPrepared = msec;
    }

    /**
     * Sizes the view to fill the screen on one axis while keeping the video's aspect ratio.
     * Example: a 1080×1920 screen (ratio 1.78) and a 1280×720 video (ratio 0.5625) take the else
     * branch, giving height ceil(1080 × 0.5625) = 608, so 1080×608. A video of ratio 2.0 instead
     * gives width ceil(1920 / 2.0) = 960.
     */
    public void fitToScreen(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            int width = DimensionUtils.getScreenWidth(getContext());
            int height = DimensionUtils.getScreenHeight(getContext());
            double screenRatio = (((double) height) * 1.0d) / (((double) width) * 1.0d);
            double curRatio = (((double) videoHeight) * 1.0d) / (((double) videoWidth) * 1.0d);
            if (curRatio >= screenRatio && curRatio > 0.0d) {
                width = (int) Math.ceil((((double) height) * 1.0d) / curRatio);
            } else {
                height = (int) Math.ceil((width * 1.0d) * curRatio);
            }
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Without layout params nothing is applied and the listener is not told.
            if (lp != null) {
                lp.width = width;
                lp.height = height;
                setLayoutParams(lp);
                if (this.videoChangeListener != null) {
                    this.videoChangeListener.onVideoSizeChanged(width, height);
                }
            }
        }
    }

    /**
     * Pauses only when actually playing, turns off keep-screen-on, and notifies the play-state
     * listener. If pause throws IllegalStateException, the player is released and the message
     * logged. targetState becomes 4 in every case, so a later prepare does not start on its own.
     */
    public void pauseAndNotify(boolean activeTrigger) {
        if (isInPlaybackState() && this.currentState == 3 && this.mediaPlayer.isPlaying()) {
            try {
                this.mediaPlayer.pause();
            } catch (IllegalStateException e) {
                releaseMediaPlayer(true);
                Logger.error(this.tag, e.getMessage());
            }
            setKeepScreenOn(false);
            this.currentState = 4;
            if (this.playStateListener != null) {
                this.playStateListener.onPlayStateChanged(activeTrigger);
            }
        }
        this.targetState = 4;
    }

    /**
     * Passes false as activeTrigger; handleMsg's what 0 passes true.
     */
    public void pause() {
        pauseAndNotify(false);
    }

    public boolean isPlaying() {
        return isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    public boolean hasSurface() {
        return this.surface != null;
    }

    public int getBufferPercentage() {
        if (this.mediaPlayer != null) {
            return this.bufferPercentage;
        }
        return 0;
    }

    public Bitmap getCurrentBitmap() {
        return null;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Caches the first positive duration. If the player reports 0 or less, it is asked again on
     * the next call. Outside playback states the cache is reset and -1 returned.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            if (this.cachedDuration > 0) {
                return this.cachedDuration;
            }
            this.cachedDuration = this.mediaPlayer.getDuration();
            return this.cachedDuration;
        }
        this.cachedDuration = -1;
        return this.cachedDuration;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 0:
                pauseAndNotify(true);
                return;
            case 1:
                if (isPlaying()) {
                    seekTo(msg.arg1);
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(1, msg.arg1, msg.arg2), (long) msg.arg2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu and call keys always fall through to default handling, keeping the
        // system's behaviour for them.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL;
        if (isInPlaybackState() && isKeyCodeSupported) {
            // Media keys are consumed (returning true) even when nothing changes, such as PLAY
            // while already playing.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    return true;
                }
                start();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (!this.mediaPlayer.isPlaying()) {
                    start();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shrinks one side to keep the video's aspect ratio. For a 1280×720 video in a 1080×1080
        // spec, 1280 × 1080 > 720 × 1080, so height = 720 × 1080 / 1280 = 607 in integer division.
        // Without a known video size the default measurement is kept.
        int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            if (this.videoWidth * height > this.videoHeight * width) {
                height = (this.videoHeight * width) / this.videoWidth;
            } else if (this.videoWidth * height < this.videoHeight * width) {
                width = (this.videoWidth * height) / this.videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Returns false so this view never consumes touches and they reach the surrounding views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Logger.debug(this.tag, "call onTouchEvent");
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Takes effect only on the next openVideo, which registers this listener in place of the one
     * that updates bufferPercentage.
     */
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        this.internalBufferingListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        this.completionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        this.errorListener = l;
    }

    public void setOnPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        this.preparedListener = l;
    }

    /**
     * Registered in openVideo, so only players opened after this call use it.
     */
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        this.seekCompleteListener = l;
    }

    public void setOnStartedListener(StartedListener listener) {
        this.startedListener = listener;
    }

    public void setOnVideoChangeListener(VideoSizeListener listener) {
        this.videoChangeListener = listener;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    /**
     * Clears any pending seek and opens at once. If the surface is not ready yet,
     * onSurfaceTextureAvailable reopens the video once it is.
     */
    public void setVideoURI(Uri uri) {
        this.videoUri = uri;
        this.seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    public interface StartedListener {
        void onStarted(MediaPlayer player);
    }
}
