/*
 * Plays one URI on a MediaPlayer that renders into this SurfaceView. openVideo builds the player
 * only once both a URI and a surface exist, so setVideoURI and surfaceCreated may happen in either
 * order. currentState follows the player (0 released, 1 preparing, 2 prepared, 3 started, 4
 * paused, -1 error), while targetState keeps what the caller last asked for. When preparation
 * ends, the internal prepared listener replays a pending seek and starts playback if start was
 * requested. Internal wrapper listeners update that state before the public listeners hear of it.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CallbackHandler;

import java.io.IOException;

public class VideoPlayerView extends SurfaceView implements CallbackHandler.MessageCallback {

    /**
     * Fired by start() each time playback really starts, including a deferred start made by
     * preparation.
     */
    public static interface OnStartedListener {

        public abstract void onStarted(MediaPlayer mediaplayer);
    }

    /** 缓冲进度 */
    private int bufferPercentage;

    /** 当前状态，播放中、暂停、停止 */
    private int currentState;

    /** 时长 */
    private int duration;

    /** 视频文件路径 */
    private Uri uri;

    /** 上下文 */
    private Context context;

    /** 异步消息处理 */
    private Handler handler;
    
    private String logTag;
    
    /** 媒体播放 */
    private MediaPlayer mediaPlayer;

    /**
     * Installed on every new player by openVideo; it reads onPreparedListener at callback time, so
     * that listener may be set even after opening.
     */
    OnPreparedListener internalPreparedListener;

    /**
     * Handed straight to the player in openVideo, so a later setter call takes effect only at the
     * next open; the seek-complete listener works the same way.
     */
    private OnBufferingUpdateListener onBufferingUpdateListener;

    /** 播放结束回调 */
    private OnCompletionListener onCompletionListener;
    OnCompletionListener internalCompletionListener;

    /** 播放出错回调 */
    private OnErrorListener onErrorListener;
    /**
     * Also called directly by openVideo when opening fails, so both failure paths set the error
     * states.
     */
    OnErrorListener internalErrorListener;

    private OnPreparedListener onPreparedListener;

    private OnSeekCompleteListener onSeekCompleteListener;

    private OnStartedListener onStartedListener;

    /** 播放、暂停、停止状态变换 回调 */
    private PlayStateListener playStateListener;

    /** 视频容器holder */
    private SurfaceHolder surfaceHolder;

    /**
     * Position waiting to be applied once seeks are accepted; 0 means nothing is pending, so a
     * pending seek to 0 cannot be held.
     */
    private int seekWhenPrepared;

    /**
     * Survives release(false), which lets onPrepared honour a start() made before the player was
     * ready.
     */
    private int targetState;

    /**
     * Set by the size-changed callback and 0 until then; onMeasure constrains the aspect ratio
     * only when both sides are positive.
     */
    private int videoHeight;

    private int videoWidth;
    
    /**
     * flag also clears targetState: openVideo passes false to keep a pending start, while surface
     * loss and a failed pause pass true. Nothing happens when there is no player.
     */
    private void release(boolean flag) {
        if(mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if(flag)
                targetState = 0;
        }
    }

    private void openVideo() {
        // The second of setVideoURI and surfaceCreated is the call that actually opens.
        if(uri == null || surfaceHolder == null)
            return;
        // Broadcasts a pause command to the music service so other audio stops before this video
        // plays.
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
            // -1 drops the cached length of any previous video; getDuration fills it again.
            duration = -1;
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
            mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
            bufferPercentage = 0;
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation is asynchronous; internalPreparedListener later moves the state to 2.
            mediaPlayer.prepareAsync();
            currentState = 1;
        } catch(IOException ioexception) {
            Logger.debug(logTag, (new StringBuilder()).append("Unable to open content: ").append(uri).toString(), ioexception);
            // Every failure path sets both states to -1 and reports error what 1, extra 0, so
            // callers get the same callback as for a playback error.
            currentState = -1;
            targetState = -1;
            internalErrorListener.onError(mediaPlayer, 1, 0);
        } catch(IllegalArgumentException illegalargumentexception) {
            Logger.debug(logTag, (new StringBuilder()).append("Unable to open content: ").append(uri).toString(), illegalargumentexception);
            currentState = -1;
            targetState = -1;
            internalErrorListener.onError(mediaPlayer, 1, 0);
        } catch(Exception exception) {
            Logger.debug(logTag, (new StringBuilder()).append("Unable to open content: ").append(uri).toString(), exception);
            currentState = -1;
            targetState = -1;
            internalErrorListener.onError(mediaPlayer, 1, 0);
        }
    }

    /**
     * True only in states 2, 3 and 4 with a live player; the public methods use it to choose
     * between calling the player and only recording the request.
     */
    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    public void start() {
        if(isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
            if(onStartedListener != null)
                onStartedListener.onStarted(mediaPlayer);
            if(playStateListener != null)
                playStateListener.onPause(true);
        }
        // Set even when not ready, so a call made during preparation makes onPrepared start
        // playback later.
        targetState = 3;
    }

    /**
     * Example: seekTo(5000) while preparing stores 5000; onPrepared calls seekTo(5000) again,
     * which seeks and resets the pending value to 0. An IllegalStateException also leaves the
     * position pending.
     */
    public void seekTo(int i) {
        if(isInPlaybackState()) {
            try {
                mediaPlayer.seekTo(i);
            } catch(IllegalStateException illegalstateexception) {
                seekWhenPrepared = i;
                return;
            }
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = i;
        }
    }

    /**
     * Acts only in state 3 with the player really playing: it clears keep-screen-on, sets state 4
     * and passes flag on to onPause. Setting targetState to 4 in every case cancels a start that
     * is still waiting for preparation.
     */
    public void pauseWithCallback(boolean flag) {
        if(isInPlaybackState() && currentState == 3) {
            if(mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.pause();
                } catch(IllegalStateException illegalstateexception) {
                    release(true);
                    Logger.e(logTag, illegalstateexception.getMessage());
                }
                setKeepScreenOn(false);
                currentState = 4;
                if(playStateListener != null)
                    playStateListener.onPause(flag);
            }
        }
        targetState = 4;
    }

    public void pause() {
        pauseWithCallback(false);
    }
    
    android.media.MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    
    /**
     * False while preparing, released or in error, even when a player object exists.
     */
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getBufferPercentage() {
        if(mediaPlayer != null)
            return bufferPercentage;
        else
            return 0;
    }

    public int getCurrentPosition() {
        if(isInPlaybackState())
            return mediaPlayer.getCurrentPosition();
        else
            return 0;
    }

    /**
     * Caches the length once it is positive, so later calls skip the player; when the player is
     * not ready it resets the cache and returns -1.
     */
    public int getDuration() {
        if(isInPlaybackState()) {
            if(duration > 0)
                return duration;
            duration = mediaPlayer.getDuration();
            return duration;
        } else {
            duration = -1;
            return duration;
        }
    }

    public Uri getUri() {
        return uri;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public void handleMsg(Message message) {
        // Message 1 uses arg1 as the position and arg2 as the delay in ms. Example: arg1 2000,
        // arg2 5000 seeks to 2000 and reposts itself every 5000 ms; once playback stops, the next
        // message does nothing and the loop ends.
        switch(message.what) {
            case 0:
                pauseWithCallback(true);
                break;
            case 1:
                // 播放中时定时回跳到指定位置
                if(isPlaying()) {
                    int i = message.arg1;
                    seekTo(i);
                    handler.sendMessageDelayed(handler.obtainMessage(1, i, message.arg2), message.arg2);
                }
                break;
        }
    }

    public boolean onKeyDown(int i, KeyEvent keyevent) {
        boolean flag;
        // Back, volume, menu, call and end call are always passed to super. The other keys may be
        // handled here.
        if(i != KeyEvent.KEYCODE_BACK && i != KeyEvent.KEYCODE_VOLUME_UP && i != KeyEvent.KEYCODE_VOLUME_DOWN && i != KeyEvent.KEYCODE_MENU && i != KeyEvent.KEYCODE_CALL && i != KeyEvent.KEYCODE_ENDCALL)
            flag = true;
        else
            flag = false;
        // Outside playback states every key goes to super; inside them, a matched media key
        // returns true even when nothing had to change, so it is consumed.
        if(isInPlaybackState() && flag) {
            // Headset hook and media play/pause toggle playback. Media play only starts playback,
            // and media stop and pause only pause it.
            if(i == KeyEvent.KEYCODE_HEADSETHOOK || i == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if(mediaPlayer.isPlaying())
                    pause();
                else
                    start();
                return true;
            }
            if(i == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if(!mediaPlayer.isPlaying())
                    start();
                return true;
            }
            if(i == KeyEvent.KEYCODE_MEDIA_STOP || i == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if(mediaPlayer.isPlaying())
                    pause();
                return true;
            }
        }
        return super.onKeyDown(i, keyevent);
    }

    /**
     * Shrinks one side to keep the video's aspect ratio. Example: video 1920x1080 in a 1080x1920
     * area: 1920*1920 > 1080*1080, so the height becomes 1080*1080/1920 = 607, giving 1080x607.
     */
    protected void onMeasure(int i, int j) {
        int k = getDefaultSize(videoWidth, i);
        int l = getDefaultSize(videoHeight, j);
        if(videoWidth > 0 && videoHeight > 0)
            if(videoWidth * l > videoHeight * k)
                l = (k * videoHeight) / videoWidth;
            else
            if(videoWidth * l < videoHeight * k)
                k = (videoWidth * l) / videoHeight;
        setMeasuredDimension(k, l);
    }

    /**
     * Returning false leaves touches unconsumed by this view.
     */
    public boolean onTouchEvent(MotionEvent motionevent) {
        Logger.debug(logTag, "call onTouchEvent");
        return false;
    }

    public boolean onTrackballEvent(MotionEvent motionevent) {
        return false;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onbufferingupdatelistener) {
        onBufferingUpdateListener = onbufferingupdatelistener;
    }

    /**
     * Completion, error and prepared listeners are read at callback time through the wrappers, so
     * they may be set at any point.
     */
    public void setOnCompletionListener(OnCompletionListener oncompletionlistener) {
        onCompletionListener = oncompletionlistener;
    }

    public void setOnErrorListener(OnErrorListener onerrorlistener) {
        onErrorListener = onerrorlistener;
    }

    public void setOnPlayStateListener(PlayStateListener playstatelistener) {
        playStateListener = playstatelistener;
    }

    public void setOnPreparedListener(OnPreparedListener onpreparedlistener) {
        onPreparedListener = onpreparedlistener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener onseekcompletelistener) {
        onSeekCompleteListener = onseekcompletelistener;
    }

    public void setOnStartedListener(OnStartedListener onstartedlistener) {
        onStartedListener = onstartedlistener;
    }

    public void setVideoPath(String s) {
        setVideoURI(Uri.parse(s));
    }

    /**
     * Clears any pending seek and opens at once if a surface exists, then relayouts for the new
     * content.
     */
    public void setVideoURI(Uri uri1) {
        uri = uri1;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    protected VideoPlayerView() {
        super(null);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                openVideo();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Surface loss releases the player and clears targetState, so a new surface
                // reopens the same URI without starting playback by itself.
                surfaceHolder = null;
                release(true);
            }
        });
        internalPreparedListener = new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // State 2 comes first so the external listener and the replayed seek both see a
                // ready player; start is issued after the seek request.
                currentState = 2;
                if(onPreparedListener != null)
                    onPreparedListener.onPrepared(mp);
                if(seekWhenPrepared != 0)
                    seekTo(seekWhenPrepared);
                if(targetState == 3)
                    start();
            }
        };
        videoSizeChangedListener = new android.media.MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                // requestLayout makes onMeasure refit the view to the new size.
                requestLayout();
            }
        };
        internalCompletionListener = new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only forwards the event; currentState is left unchanged.
                if(onCompletionListener != null)
                    onCompletionListener.onCompletion(mp);
            }
        };
        internalErrorListener = new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                currentState = -1;
                targetState = -1;
                // With no listener handling the error this returns false, and MediaPlayer then
                // calls its completion listener.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        };
    }
}
