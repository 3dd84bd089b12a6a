/*
 * Drives an Android MediaPlayer for one video url and broadcasts its life cycle to a list of
 * plugins as typed events. initMediaView must run first: it adds the video view and the plugin
 * layer to the container and sends the init event. startVideo creates the player on first use and
 * prepares it asynchronously, and mPrepared and mPlayWhenReady carry a play request across that
 * gap. Surfaces reported by the video view are remembered, so a player gets one whether it is
 * created before or after the surface exists. While playing, a main-thread ticker sends progress
 * events every half second.
 */
package com.tt.appbrand.video.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tt.appbrand.video.base.ITTVideoController;
import com.tt.appbrand.video.common.VideoLog;
import com.tt.appbrand.video.plugin.base.IVideoPlugin;
import com.tt.appbrand.video.plugin.base.IVideoPluginEvent;
import com.tt.appbrand.video.plugin.base.IVideoPluginHost;
import com.tt.appbrand.video.plugin.event.BufferUpdateEvent;
import com.tt.appbrand.video.plugin.event.CommonPluginEvent;
import com.tt.appbrand.video.plugin.event.FullScreenChangeEvent;
import com.tt.appbrand.video.plugin.event.ProgressChangeEvent;
import com.tt.appbrand.video.view.CoreVideoView;
import com.tt.appbrand.video.view.IVideoView;
import com.tt.appbrand.video.view.IVideoViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a video with the system media player on a CoreVideoView, and tells its plugins what
 * happens (prepared, playing, buffering, progress, full screen ...).
 */
public class PluginVideoController implements ITTVideoController, IVideoPluginHost, IVideoViewCallback {
    /**
     * Delay between progress events while playing, in ms.
     */
    private static final int PROGRESS_INTERVAL_MS = 500;

    /**
     * Registration order is dispatch order; addPlugin rejects duplicates.
     */
    private final List<IVideoPlugin> mPlugins = new ArrayList<>();
    /**
     * Main-looper handler, so progress ticks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private CoreVideoView mVideoView;
    private FrameLayout mPluginContainer;
    private MediaPlayer mPlayer;
    private String mVideoUri;
    /**
     * True only from onPrepared until release; start, pause and progress reads check it because
     * MediaPlayer rejects them before preparation.
     */
    private boolean mPrepared;
    /**
     * A pending play request: onPrepared starts the player when it is set, and pauseVideo clears
     * it.
     */
    private boolean mPlayWhenReady;
    /**
     * The last texture surface or surface holder the view reported, kept so a player created later
     * can be attached to it.
     */
    private Surface mSurface;
    private SurfaceHolder mHolder;

    private final Runnable mProgressTicker = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while playing, so pause, completion or release ends the loop
            // until onStarted posts it again.
            if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
                dispatch(new ProgressChangeEvent(mPlayer.getCurrentPosition(), mPlayer.getDuration()));
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    /**
     * The video view is added first and the plugin layer second, so plugin views draw above the
     * video.
     */
    public void initMediaView(Context context, ViewGroup container) {
        mContext = context;
        mVideoView = new CoreVideoView(context);
        mVideoView.setVideoViewCallback(this);
        container.addView(mVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPluginContainer = new FrameLayout(context);
        container.addView(mPluginContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Plugins added before this call get the init event here; those added later get it in
        // addPlugin.
        dispatch(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_MEDIAVIEW_INIT));
    }

    public void showMediaView() {
        if (mVideoView != null) {
            mVideoView.setVisibility(View.VISIBLE);
        }
    }

    public IVideoView getVideoView() {
        return mVideoView;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewGroup getPluginContainer() {
        return mPluginContainer;
    }

    public void addPlugin(IVideoPlugin plugin) {
        // A null or already added plugin is ignored, so onRegister runs once per plugin.
        if (plugin == null || mPlugins.contains(plugin)) {
            return;
        }
        mPlugins.add(plugin);
        plugin.onRegister(this);
        // A late plugin still gets the init event so it can build its views; unlike dispatch, this
        // skips the support-events check.
        if (mPluginContainer != null) {
            plugin.handleVideoEvent(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_MEDIAVIEW_INIT));
        }
    }

    public void removePlugin(IVideoPlugin plugin) {
        // onUnregister only runs if the plugin was in the list.
        if (plugin != null && mPlugins.remove(plugin)) {
            plugin.onUnregister(this);
        }
    }

    /**
     * The first plugin of that type in registration order, or null.
     */
    public IVideoPlugin findPlugin(int pluginType) {
        for (IVideoPlugin plugin : mPlugins) {
            if (plugin.getPluginType() == pluginType) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * Every plugin that supports the event's type gets it.
     */
    void dispatch(IVideoPluginEvent event) {
        // Iterates over a copy, so a plugin may add or remove plugins while it handles an event.
        for (IVideoPlugin plugin : new ArrayList<>(mPlugins)) {
            // A plugin with a null list gets nothing; the result of handleVideoEvent is ignored,
            // so no plugin can stop the others from getting the event.
            if (plugin.getSupportEvents() != null && plugin.getSupportEvents().contains(event.getType())) {
                plugin.handleVideoEvent(event);
            }
        }
    }

    public void setVideoUri(String uri) {
        // Changing to a different url releases the current player so the next start prepares a new
        // one; the first url, or the same url again, keeps it.
        if (mVideoUri != null && !mVideoUri.equals(uri)) {
            releaseMedia();
        }
        mVideoUri = uri;
    }

    @Override
    public void play(PlayerEntity playerEntity) {
        if (playerEntity != null) {
            setVideoUri(playerEntity.videoUrl);
            startVideo();
        }
    }

    @Override
    public void startVideo() {
        // Nothing can play before a url is set.
        if (mVideoUri == null) {
            return;
        }
        // Sent on every call, even when the player is already playing.
        dispatch(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_TRY_PLAY));
        // Three cases: with no player one is prepared and starts itself when ready, a prepared
        // player starts at once, and a player still preparing is flagged to start in onPrepared.
        if (mPlayer == null) {
            preparePlayer();
        } else if (mPrepared) {
            mPlayer.start();
            onStarted();
        } else {
            mPlayWhenReady = true;
        }
    }

    private void preparePlayer() {
        // Only reached while mPlayer is null.
        mPlayer = new MediaPlayer();
        mPrepared = false;
        // Preparation is always triggered by a play request, so the player starts as soon as it is
        // ready.
        mPlayWhenReady = true;
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                dispatch(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_PLAY_PREPARED));
                mVideoView.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                // False if pauseVideo ran during preparation; the player then stays prepared but
                // idle until startVideo.
                if (mPlayWhenReady) {
                    mp.start();
                    onStarted();
                }
            }
        });
        mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                dispatch(new BufferUpdateEvent(percent));
            }
        });
        mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only buffering start and end become events; other info codes are ignored.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    dispatch(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_BUFFER_START));
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    dispatch(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_BUFFER_END));
                }
                return false;
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                dispatch(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_PLAY_COMPLETE));
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                VideoLog.getInstance().writeVideoLog("play error " + what + "/" + extra, true);
                dispatch(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_PLAY_ERROR));
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        // Attaches whichever output is already known, the texture surface first; otherwise the
        // surface callbacks attach it later.
        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        } else if (mHolder != null) {
            mPlayer.setDisplay(mHolder);
        }
        // prepareAsync returns at once, and the result arrives later through onPrepared or
        // onError.
        try {
            mPlayer.setDataSource(mVideoUri);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            VideoLog.getInstance().writeVideoLog("bad source " + mVideoUri, true);
            dispatch(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_PLAY_ERROR));
        }
    }

    private void onStarted() {
        // The pending request is used up once playback starts.
        mPlayWhenReady = false;
        mVideoView.keepScreenOn(true);
        dispatch(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_PLAY_START));
        // Removing before posting keeps a single ticker chain even when playback starts twice.
        mHandler.removeCallbacks(mProgressTicker);
        mHandler.post(mProgressTicker);
    }

    @Override
    public void pauseVideo() {
        // Cleared even when not playing, so a pause during preparation cancels the pending start.
        mPlayWhenReady = false;
        // Only a prepared, playing player is paused; otherwise no pause event is sent.
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            mVideoView.keepScreenOn(false);
            dispatch(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_PLAY_PAUSE));
        }
    }

    @Override
    public void releaseMedia() {
        // The ticker reads from mPlayer, so it is stopped before the player goes away.
        mHandler.removeCallbacks(mProgressTicker);
        if (mPlayer != null) {
            mPlayer.release();
            // With the player gone, the next startVideo prepares a new one for the kept url.
            mPlayer = null;
            mPrepared = false;
            if (mVideoView != null) {
                mVideoView.keepScreenOn(false);
            }
            // The release event is sent only when a player existed.
            dispatch(new CommonPluginEvent(IVideoPluginEvent.VIDEO_PLUGIN_EVENT_VIDEO_RELEASE));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept for a player created later; a running player switches to it at once.
        mHolder = holder;
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the player so it no longer draws to the destroyed surface.
        mHolder = null;
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }

    @Override
    public void textureViewCreated(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    @Override
    public void textureViewDestroyed(Surface surface) {
        mSurface = null;
        if (mPlayer != null) {
            mPlayer.setSurface(null);
        }
    }

    @Override
    public void onSetFullScreen(boolean isFullScreen) {
        // Forwards the view's full-screen change to the plugins as an event.
        dispatch(new FullScreenChangeEvent(isFullScreen));
    }
}
