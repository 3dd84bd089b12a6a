/*
 * Lets the user pick one frame of a video as its cover. onViewCreated reads the attachment and ext
 * JSON, binds the buttons, sizes a square video container, then starts a muted video view and a
 * thumbnail strip. Dragging on the strip maps a fraction of the strip to a playback position and
 * seeks there. Done grabs the frame on screen and saves it on a worker thread. SaveCoverTask
 * reports back through handler with message 1 or 2, and handleMsg either returns the cover details
 * to the calling activity or shows a toast. seekPosition is shared with SeekCompleteListener,
 * which overwrites it with the position the player actually reached.
 */
package com.bytedance.ugc.medialib.tt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CallbackHandler;
import com.bytedance.frameworks.core.thread.TaskExecutor;
import com.bytedance.ugc.medialib.tt.cover.CoverThumbnailLoader;
import com.bytedance.ugc.medialib.tt.cover.SeekFrameLayout;
import com.bytedance.ugc.medialib.tt.helper.EventParamsUtils;
import com.bytedance.ugc.medialib.tt.helper.FileUtils2;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.bytedance.ugc.medialib.tt.widget.ProgressDialogManager;
import com.bytedance.ugc.medialib.tt.widget.TextureVideoView;
import com.ss.android.account.AccountManager2;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频封面选择
 */
public class CoverChooserFragment extends BaseFragment implements MediaPlayer.OnPreparedListener, CallbackHandler.Callback, SeekFrameLayout.OnSeekChangeListener, CoverThumbnailLoader.FrameCallback {

    private static final String TAG = CoverChooserFragment.class.getSimpleName();
    private ViewGroup seekContainer;
    private TextureVideoView videoView;
    private SeekFrameLayout seekFrame;
    private TextView backButton;
    private TextView doneButton;

    private boolean videoReady = false;
    /**
     * Last requested or reached position. onSeekChanged and SeekCompleteListener write it.
     * onResume reads it, and handleMsg returns it as cover_timestamp.
     */
    int seekPosition = 0;

    /**
     * Starts true. SeekCompleteListener sets it to true each time a seek finishes.
     */
    boolean seekComplete = true;

    private CoverThumbnailLoader coverPreview;

    private JSONObject extJson = null;

    VideoAttachment attachment;

    /**
     * Carries SaveCoverTask's result from the worker thread back to handleMsg, with this fragment
     * as the callback.
     */
    CallbackHandler handler = new CallbackHandler(this);

    private ProgressDialogManager progressManager;

    private boolean coverSelected = false;


    /**
     * Returns null when extJson is null. It copies only the keys present, renaming category_id to
     * category_name. It then adds the duration, the file size in KiB (truncated: 3,000,000 bytes
     * gives 2929), and video_type, which is "upload" for create type localfile and "shoot" for
     * anything else. A JSONException stops the remaining puts, but the partly filled object is
     * still returned.
     */
    private JSONObject buildStatJson(JSONObject extJson) {
        JSONObject resJson = null;
        if (null != extJson) {
            resJson = new JSONObject();
            try {
                if (extJson.has("category_id")) {
                    resJson.put("category_name", extJson.optString("category_id"));
                }
                if (extJson.has("refer")) {
                    resJson.put("refer", extJson.optInt("refer"));
                }
                if (extJson.has("enter_type")) {
                    resJson.put("enter_type", extJson.optString("enter_type"));
                }
                if (extJson.has("concern_id")) {
                    resJson.put("concern_id", extJson.optLong("concern_id"));
                }

                resJson.put("video_duration", attachment.getDuration());
                resJson.put("video_size", new File(attachment.getVideoPath()).length() / 1024L);
                resJson.put("video_type", "localfile".equals(attachment.getCreateType()) ? "upload" : "shoot");
            } catch (JSONException e) {
            }
        }
        return resJson;
    }

    /**
     * Sends back to BackClickListener and done to SaveCoverClickListener. Does nothing for a null
     * view.
     */
    private void bindButtons(View view) {
        if (view != null) {
            backButton = (TextView) view.findViewById(R.id.back_button);
            doneButton = (TextView) view.findViewById(R.id.done_button);

            backButton.setOnClickListener(new BackClickListener(this));
            doneButton.setOnClickListener(new SaveCoverClickListener(this));
        }
    }

    /**
     * Logs a publisher_video_cover event with the given action, the current user and media ids,
     * and the raw extJson, which may be null.
     */
    void reportClick(String action) {
        EventLogger.onEvent(getActivity(), "publisher_video_cover",
                action, AccountManager2.getInstance().getUserId(), AccountManager2.getInstance().getMediaId(), extJson);
    }

    /**
     * A missing or malformed ext JSON string leaves extJson null, and the exception is swallowed.
     * This must run before setupVideo, which needs attachment.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            attachment = bundle.getParcelable("video_attachment");
            String extJsonStr = bundle.getString("video_ext_json");
            try {
                if (!TextUtils.isEmpty(extJsonStr)) {
                    extJson = new JSONObject(extJsonStr);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Registers the seek-complete listener before any seek can happen, then sizes the container.
     */
    private void initVideoView(View view) {
        if (view != null) {
            seekContainer = (ViewGroup) view.findViewById(R.id.video_container);
            videoView = (TextureVideoView) view.findViewById(R.id.video_view);
            videoView.setOnSeekCompleteListener(new SeekCompleteListener(this));
            seekFrame = (SeekFrameLayout) view.findViewById(R.id.seek_frame_layout);
            adjustSeekWidth();
        }
    }

    /**
     * A path that exists as a file is played as a file path; anything else is parsed as a URI.
     * This needs initVideoView first for videoView and seekFrame. The thumbnail loader fills
     * seekFrame and calls back into onFramesLoaded.
     */
    private void setupVideo() {
        if (videoView != null && attachment != null) {
            if (FileUtils2.exists(attachment.getVideoPath())) {
                videoView.setVideoPath(attachment.getVideoPath());
            } else {
                videoView.setVideoURI(Uri.parse(attachment.getVideoPath()));
            }
            videoView.requestFocus();
            videoView.setOnPreparedListener(this);
            coverPreview = new CoverThumbnailLoader(getActivity(), seekFrame);
            coverPreview.setListener(this);

            coverPreview.setVideoAttachment(attachment);
            seekFrame.setOnSeekChangeListener(this);
        }
    }

    /**
     * Captures the frame on the UI thread at the attachment's width and height, then hands only
     * the write to a worker. The progress dialog stays up until handleMsg dismisses it.
     */
    final void saveCover() {
        EventTracker.onEvent("video_publish_cover_finish", EventParamsUtils.buildEventParams(extJson));
        progressManager = new ProgressDialogManager();
        progressManager.show(getContext());
        final Bitmap cover = videoView.getBitmap(attachment.getWidth(), attachment.getHeight());
        TaskExecutor.getInstance().submit(new SaveCoverTask(this, cover));
    }

    /**
     * Tags the stats JSON with page_type edit_cover and logs it as an abandon event.
     */
    private void reportAbandon() {
        JSONObject jsonObject = buildStatJson(extJson);
        try {
            jsonObject.put("page_type", "edit_cover");
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventLogger.onEvent(getActivity(), "publisher_video_shoot",
                "abandon", AccountManager2.getInstance().getUserId(),
                AccountManager2.getInstance().getMediaId(), jsonObject);
    }

    /**
     * Makes the container a square one screen-width wide: a 1080 px screen gives 1080 x 1080. It
     * is skipped when the fragment has no context.
     */
    private void adjustSeekWidth() {
        if (getContext() != null) {
            Context context = getContext().getApplicationContext();
            float screenWidth = DimensionUtils.getScreenWidth(context);
            DimensionUtils.setLayoutSize(seekContainer, (int) screenWidth, (int) (1 * screenWidth));
        }
    }

    /**
     * Logs the abandon before finishing. No result is set, so the caller receives none.
     */
    public void finishPage() {
        reportAbandon();
        getActivity().finish();
    }

    /**
     * Starts and then immediately pauses playback before seeking, which leaves the view paused at
     * the position. It is a no-op before initVideoView.
     */
    public void seekTo(int position) {
        if (videoView != null) {
            videoView.play();
            videoView.setKeepScreenOn(true);
            videoView.pause();
            videoView.seekTo(position);
        }
    }

    /**
     * percent maps linearly onto the duration and is clamped to the range 0 to duration. With
     * duration 10000, percent 0.25 gives 2500, and percent 1.2 gives 12000, clamped to 10000.
     * Every move seeks, but only ACTION_UP logs the choose event.
     */
    @Override
    public void onSeekChanged(MotionEvent event, float percent) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //用户选择完毕进行上报
            EventTracker.onEvent("video_publish_cover_choose", EventParamsUtils.buildEventParams(extJson));
        }

        seekPosition = (int) (attachment.getDuration() * percent);
        if (seekPosition < 0) {
            seekPosition = 0;
        }
        if (seekPosition > attachment.getDuration()) {
            seekPosition = (int) attachment.getDuration();
        }
        seekTo(seekPosition);
    }

    /**
     * Centers the thumbnail strip, counting each frame as 60 dp. At 3 px per dp on a 1080 px
     * screen, 5 frames make a 900 px strip, leaving a 90 px margin on each side. The top and
     * bottom margins are passed as -3.
     */
    @Override
    public void onFramesLoaded(int count) {
        if (getContext() != null) {
            Context context = getContext().getApplicationContext();
            float screenWidth = DimensionUtils.getScreenWidth(context);
            float maxWidth = DimensionUtils.dip2Px(getContext(), 60.0F) * count;
            int spWidth = (int) ((screenWidth - maxWidth) / 2f);
            DimensionUtils.setLayoutMargins(seekFrame, spWidth, -3, spWidth, -3);
        }
    }

    /**
     * Both codes dismiss the dialog first. Code 1 returns RESULT_OK with the cover path, the video
     * height and width, and seekPosition, then finishes. Code 2 keeps the page open and shows a
     * failure toast.
     */
    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 1) {
            if (progressManager != null) {
                progressManager.dismiss();
            }
            String coverPath = attachment.getCoverPath();
            Logger.d(TAG, "video cover cached path : " + coverPath);
            Intent data = new Intent();
            data.putExtra("cover_pick_path", coverPath);
            data.putExtra("cover_pick_video_height", attachment.getHeight());
            data.putExtra("cover_pick_video_width", attachment.getWidth());
            data.putExtra("cover_timestamp", seekPosition);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        }
        if (msg.what == 2) {
            if (progressManager != null) {
                progressManager.dismiss();
            }
            ToastUtils.showLongToastRes(getContext(), R.string.cover_save_failed);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_cover, container, false);
    }

    /**
     * Releases the thumbnail loader that setupVideo created, if any.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (coverPreview != null) {
            coverPreview.release();
        }
    }

    /**
     * Mutes the video, marks it ready and shows position 0.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        videoView.setVolume(0, 0);
        videoReady = true;
        seekTo(0);
    }

    /**
     * Returns the view to the last chosen position when the page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        seekTo(seekPosition);
    }

    /**
     * The order matters. The arguments supply attachment, and initVideoView supplies videoView and
     * seekFrame; setupVideo needs both.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        bindButtons(view);
        initVideoView(view);
        setupVideo();
    }
}
