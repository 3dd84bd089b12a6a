/*
 * Fragment that plays a video attachment, with a cover image shown in front of the video.
 * onViewCreated reads the arguments, shows the cover, binds the preview button and routes every
 * TextureVideoView callback to this fragment. Playback starts automatically once, on the first
 * prepare that finds the view ready; after that only VideoTouchListener starts it. Completion,
 * touch pauses and onPause all go through pausePlayback. onPause also saves the position and shows
 * a frame or the cover, and startPlayback seeks back to that position before resuming.
 */
package com.bytedance.ugc.medialib.tt;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ugc.medialib.tt.helper.FileUtils2;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.bytedance.ugc.medialib.tt.recorder.PhoneStateFragment;
import com.bytedance.ugc.medialib.tt.widget.TextureVideoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

import org.json.JSONObject;

public class VideoPreviewFragment2 extends PhoneStateFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, TextureVideoView.OnStartedListener, TextureVideoView.OnVideoChangeListener
{
    /**
     * Analytics parameters sent with play and pause events; they are replaced by the host's JSON
     * when the host implements JsonProvider.
     */
    JSONObject trackParams;
    private RelativeLayout background;
    private View rootView;
    private SimpleDraweeView coverView;
    private ImageView coverImage;
    private View.OnTouchListener touchListener;
    /**
     * True until onPrepared first finds the view prepared, so auto-play is attempted at most once.
     */
    private boolean autoPlay;
    /**
     * True until the video view first reports prepared; startPlayback returns early while it is
     * set.
     */
    private boolean firstPrepare;
    /**
     * Position saved in onPause, where -1 means none; startPlayback seeks to it once and then
     * resets it.
     */
    private int savedPosition;
    TextureVideoView videoView;
    private TextView playHint;
    private VideoAttachment attachment;

    /**
     * Does nothing unless the host is a VideoPreviewActivity, which is finished with RESULT_CANCELED.
     */
    void openFullPreview()
    {
        if (getActivity() instanceof VideoPreviewActivity) {
            ((VideoPreviewActivity) getActivity()).finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    /**
     * The touch listener is created once here and attached to the video view in setupVideo.
     */
    public VideoPreviewFragment2()
    {
        trackParams = new JSONObject();
        autoPlay = true;
        firstPrepare = true;
        savedPosition = -1;
        touchListener = new VideoTouchListener(this);
    }

    private void bindClickListeners()
    {
        coverImage.setOnClickListener(new PreviewClickListener(this));
    }

    /**
     * Releases keep-screen-on and audio focus and shows the play hint again.
     */
    void pausePlayback()
    {
        // Nothing happens without a video view, so callers need no null check.
        if (videoView != null) {
            videoView.pause();
            videoView.setKeepScreenOn(false);
            abandonAudioFocus();
            DimensionUtils.setViewVisibility(playHint, View.VISIBLE);
        }
    }

    void startPlayback()
    {
        // Returns without effect before the first prepare, without a view, or while already
        // playing, so repeated taps or prepares cannot start playback twice.
        if (firstPrepare || videoView == null || videoView.isPlaying()) {
            return;
        }

        // The cover hides as the video starts.
        DimensionUtils.setViewVisibility(coverView, View.GONE);
        // The saved position is applied once; resetting it to -1 keeps later starts from jumping
        // back to it.
        if (savedPosition != -1) {
            videoView.seekTo(savedPosition);
            savedPosition = -1;
        }
        videoView.setKeepScreenOn(true);
        // pausePlayback undoes keep-screen-on, audio focus and the hidden play hint set here.
        requestAudioFocus();
        videoView.start();
        DimensionUtils.setViewVisibility(playHint, View.GONE);
    }

    private void readArguments()
    {
        // With no arguments nothing is read and attachment stays null, but setupVideo, which runs
        // right after, needs attachment to be set.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // trackParams keeps the constructor's empty object unless the host implements
            // JsonProvider.
            if (getActivity() instanceof JsonProvider) {
                trackParams = ((JsonProvider) getActivity()).toJson();
            }
            attachment = bundle.getParcelable("video_attachment");
            if (attachment != null && !StringUtils.isEmpty(attachment.getCoverPath())) {
                showCover(attachment.getCoverPath());
            }
        }
    }

    private void setupVideo()
    {
        String videoPath = attachment.getVideoPath();
        // A path naming an existing file is played directly; anything else is parsed as a URI.
        if (FileUtils2.exists(videoPath)) {
            videoView.setVideoPath(videoPath);
        } else {
            videoView.setVideoURI(Uri.parse(videoPath));
        }

        videoView.requestFocus();
        // The volume keys control playback volume.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Every player callback comes back to this fragment, so onPrepared, onCompletion, onError
        // and onVideoChange drive the playback state.
        videoView.setOnStartedListener(this);
        videoView.setOnVideoChangeListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnTouchListener(touchListener);
    }

    void setRootVisible(boolean visible)
    {
        DimensionUtils.setViewVisibility(rootView, visible ? View.VISIBLE : View.GONE);
    }

    private void showCover(String coverPath)
    {
        // The URI is evicted from Fresco's cache first, so a cover rewritten at the same path
        // loads fresh rather than from the cache.
        if (coverView != null && !StringUtils.isEmpty(coverPath)) {
            Uri uri = Uri.fromFile(new File(coverPath));
            Fresco.getImagePipeline().evictFromCache(uri);
            coverView.setImageURI(uri);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        // At the end of the video it is paused rather than reset, which turns keep-screen-on off
        // and shows the play hint.
        if (videoView != null) {
            pausePlayback();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
    {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        // The listener goes only on enter animations, so the root stays hidden while entering and
        // appears at the end; exit animations run without it.
        if (animation != null && enter) {
            animation.setAnimationListener(new VideoFragmentAnimationListener(this));
        }
        return animation;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_video_preview, container, false);
        rootView = view.findViewById(R.id.preview_root);
        coverImage = (ImageView) view.findViewById(R.id.preview_button);
        coverImage.setImageDrawable(getResources().getDrawable(R.drawable.preview_button));
        videoView = (TextureVideoView) view.findViewById(R.id.video_view);
        playHint = (TextView) view.findViewById(R.id.play_hint);
        background = (RelativeLayout) view.findViewById(R.id.preview_background);
        background.setBackgroundResource(R.color.preview_background);
        coverView = (SimpleDraweeView) view.findViewById(R.id.cover_view);
        return view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        // Returning false makes MediaPlayer call the completion listener, so an error also ends in
        // onCompletion and pausePlayback.
        return false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Playback stops first. Then the current frame, or the cover file when no frame is
        // available, is put in the cover view and made visible for the paused state.
        pausePlayback();
        if (videoView.getCurrentBitmap() == null) {
            if (attachment != null && !StringUtils.isEmpty(attachment.getVideoPath())) {
                showCover(attachment.getCoverPath());
            }
        } else {
            coverView.setImageBitmap(videoView.getCurrentBitmap());
        }
        DimensionUtils.setViewVisibility(coverView, View.VISIBLE);
        if (videoView != null) {
            // Saved here so that startPlayback can seek back to it on the next start.
            savedPosition = videoView.getCurrentPosition();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
        // Clearing firstPrepare has to happen before the auto-play check below; otherwise
        // startPlayback would return early.
        if (firstPrepare && videoView.isPrepared()) {
            firstPrepare = false;
            videoView.setKeepScreenOn(true);
        }
        // autoPlay is cleared even if startPlayback returned early, so this branch runs only once.
        if (videoView.isPrepared() && autoPlay) {
            startPlayback();
            autoPlay = false;
        }
    }

    @Override
    public void onStarted(MediaPlayer mediaplayer)
    {
    }

    @Override
    public void onVideoChange(int width, int height)
    {
        // The cover is resized to the reported video size only while it is visible; a hidden cover
        // keeps its old size.
        if (coverView.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams params = coverView.getLayoutParams();
            if (params != null) {
                params.width = width;
                params.height = height;
                coverView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // readArguments sets attachment, which setupVideo reads, so it has to run first.
        readArguments();
        bindClickListeners();
        setupVideo();
    }
}
