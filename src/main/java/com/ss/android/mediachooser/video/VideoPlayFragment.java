/*
 * Plays one video attachment in a preview screen with a tap-to-toggle control panel and back and
 * done buttons. onCreateView finds the views; onViewCreated reads the attachment and stat
 * parameters and wires the listeners; the first onPrepared with a surface plays a muted first
 * frame. Taps then go through pausePlayback and resumePlayback, which keep screen-on, audio focus,
 * cover, hint and control panel in step. onPause saves the position and onResume seeks back and
 * restarts, deferring to onPrepared through resumePending when no surface exists yet.
 */
package com.ss.android.mediachooser.video;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.mediachooser.MediaChooserHost;
import com.ss.android.mediachooser.MediaChooserResources;
import com.ss.android.mediachooser.model.VideoAttachment;
import com.ss.android.mediachooser.util.FileUtils2;

import org.json.JSONObject;

public class VideoPlayFragment extends VideoFocusFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, TextureVideoView.StartedListener, TextureVideoView.VideoSizeListener {
    View controlPanel;
    private ImageView backButton;
    private TextView doneButton;
    TextureVideoView videoView;
    private TextView hintText;
    private RelativeLayout rootLayout;
    SimpleDraweeView coverImage;
    private VideoAttachment attachment;
    /**
     * Sent with every logged event; starts empty and is replaced by the host's parameters when the
     * activity is a MediaChooserHost.
     */
    JSONObject statParams;
    /**
     * True until the first onPrepared that has a surface; while true, resumePlayback does nothing.
     */
    private boolean isFirstPrepare;
    /**
     * Position saved by onPause for onResume; -1 means nothing to restore.
     */
    private int savedPosition;
    /**
     * Set when onResume must restart playback but no surface exists yet; the next onPrepared with
     * a surface consumes it.
     */
    private boolean resumePending;
    private View.OnTouchListener touchListener;

    public VideoPlayFragment() {
        statParams = new JSONObject();
        isFirstPrepare = true;
        savedPosition = -1;
        resumePending = false;
        touchListener = new PlayPauseTouchListener(this);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden panel takes no layout space.
     */
    void setControlsVisible(boolean show) {
        if (rootLayout != null) {

        }
        DimensionUtils.setViewVisibility(controlPanel, show ? View.VISIBLE : View.GONE);
    }

    private void bindClickListeners() {
        doneButton.setOnClickListener(new FinishClickListener(this));
        backButton.setOnClickListener(new PageClickListener(this));
    }

    /**
     * Must run before setupVideoView, which reads attachment straight away.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if ((getActivity() instanceof MediaChooserHost)) {
                statParams = ((MediaChooserHost) getActivity()).getStatParams();
            }
            attachment = ((VideoAttachment) arguments.getParcelable("video_attachment"));
        }
    }

    /**
     * Local paths go to setVideoPath; anything else is parsed as a URI.
     */
    private void setupVideoView() {
        String videoPath = attachment.getVideoPath();
        if (FileUtils2.isLocalPath(videoPath)) {
            videoView.setVideoPath(videoPath);
        } else {
            videoView.setVideoURI(Uri.parse(videoPath));
        }
        videoView.requestFocus();
        // The volume keys control playback volume.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The fragment is its own started, size, prepared, completion and error listener.
        videoView.setOnStartedListener(this);
        videoView.setOnVideoChangeListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnTouchListener(touchListener);
    }

    /**
     * Does nothing before the warm-up has cleared isFirstPrepare or while already playing;
     * otherwise hides cover and hint, keeps the screen on, takes audio focus, starts and hides the
     * controls.
     */
    final void resumePlayback() {
        if ((!isFirstPrepare) && (videoView != null) && (!videoView.isPlaying())) {
            DimensionUtils.setViewVisibility(coverImage, View.GONE);
            videoView.setKeepScreenOn(true);
            requestAudioFocus();
            videoView.start();
            DimensionUtils.setViewVisibility(hintText, View.GONE);
            setControlsVisible(false);
        }
    }

    /**
     * Copies the current frame into the cover image, then shows the hint and controls while audio
     * focus is released.
     */
    final void pausePlayback() {
        if (videoView != null) {
            videoView.pause();
            videoView.setKeepScreenOn(false);
            abandonAudioFocus();
            DimensionUtils.setViewVisibility(hintText, View.VISIBLE);
            coverImage.setImageBitmap(videoView.getCurrentBitmap());
            setControlsVisible(true);
        }
    }

    /**
     * Only finishes when hosted in a VideoPreviewActivity; in any other activity the tap does
     * nothing.
     */
    final void onBackTapped() {
        if ((getActivity() instanceof VideoPreviewActivity)) {
            ((VideoPreviewActivity) getActivity()).finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    final void onDoneTapped() {
        if ((getActivity() instanceof VideoPreviewActivity)) {
            ((VideoPreviewActivity) getActivity()).finishWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        boolean coverVisible = coverImage.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onStarted(MediaPlayer player) {
    }

    /**
     * At the end of the video, pauses so the hint and controls come back.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        if (videoView != null) {
            pausePlayback();
        }
    }

    /**
     * Only entering animations get the listener that hides the controls until the transition ends.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        if ((animation != null) && (enter)) {
            animation.setAnimationListener(new PlayerAnimationListener(this));
        }
        return animation;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(MediaChooserResources.LayoutIds.fragmentVideoPlay, container, false);
        controlPanel = view.findViewById(MediaChooserResources.IdRes.controlPanel);
        backButton = ((ImageView) view.findViewById(MediaChooserResources.IdRes.backButton));
        backButton.setImageDrawable(VectorDrawableCompat.create(getResources(), MediaChooserResources.IconDrawables.backIcon, null));
        doneButton = ((TextView) view.findViewById(MediaChooserResources.IdRes.doneButton));
        videoView = ((TextureVideoView) view.findViewById(MediaChooserResources.IdRes.videoView));
        hintText = ((TextView) view.findViewById(MediaChooserResources.IdRes.hintText));
        rootLayout = ((RelativeLayout) view.findViewById(MediaChooserResources.IdRes.rootLayout));
        rootLayout.setBackgroundResource(MediaChooserResources.PlaceholderDrawables.background);
        coverImage = ((SimpleDraweeView) view.findViewById(MediaChooserResources.IdRes.coverImage));
        return view;
    }

    /**
     * Returns false, reporting the error as not handled here.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        return false;
    }

    /**
     * Stops playback without pausePlayback's cover, hint and control changes, and records the
     * position for onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
        videoView.setKeepScreenOn(false);
        abandonAudioFocus();
        if (videoView != null) {
            savedPosition = videoView.getCurrentPosition();
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Without a surface the warm-up waits for a later onPrepared, and isFirstPrepare stays
        // true, blocking resumePlayback meanwhile.
        if ((isFirstPrepare) && (videoView.hasSurface())) {
            isFirstPrepare = false;
            // Play muted for a moment so the first frame gets rendered, then rewind.
            videoView.setKeepScreenOn(true);
            videoView.start();
            videoView.setVolume(0.0F, 0.0F);
            // The 100 ms delay gives the player time to draw the first frame before the runnable
            // pauses and rewinds to 0.
            videoView.postDelayed(new StartPlaybackRunnable(this), 100L);
        }
        // Picks up a restart that onResume deferred because no surface existed then.
        if ((videoView.hasSurface()) && (resumePending)) {
            resumePlayback();
            resumePending = false;
        }
    }

    /**
     * Acts only after onPause saved a position: paused at 5000, it seeks to 5000, resets
     * savedPosition to -1 so a later onResume without onPause skips this, and restarts now or via
     * onPrepared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((videoView != null) && (savedPosition != -1)) {
            videoView.seekTo(savedPosition);
            savedPosition = -1;
            resumePending = true;
            if (videoView.hasSurface()) {
                resumePlayback();
                resumePending = false;
            }
            // Hidden whether playback restarted now or was deferred.
            DimensionUtils.setViewVisibility(coverImage, View.GONE);
            DimensionUtils.setViewVisibility(hintText, View.GONE);
            setControlsVisible(false);
        }
    }

    /**
     * The views exist because onCreateView ran first; arguments are read before setupVideoView
     * uses the attachment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        bindClickListeners();
        setupVideoView();
    }
}
