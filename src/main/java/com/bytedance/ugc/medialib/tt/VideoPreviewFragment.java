/*
 * Screen that previews local videos from a media grid in a square player above a scroll-down
 * sheet, then hands the chosen video to a cut or edit screen. onViewCreated runs readArguments,
 * which requests storage access whose grant starts the media load, then builds the player and
 * sizes the sheet. A grid tap sets selectedIndex and queues MSG_LOAD_MEDIA, whose handler calls
 * loadVideo. startPlayback, pausePlayback and seekAndPlay drive the player, while
 * MSG_UPDATE_PROGRESS reposts itself every 500 ms to move the seek bar. onActivityResult chains
 * the cut result into the editor and finishes the host activity on success.
 */
package com.bytedance.ugc.medialib.tt;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.router.Router;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.async.TaskExecutor;
import com.bytedance.common.utility.collection.MessageHandler;
import com.bytedance.ugc.medialib.tt.album.AlbumAdapter;
import com.bytedance.ugc.medialib.tt.album.AttachmentHolder;
import com.ss.android.mediachooser.album.AlbumHelper;
import com.bytedance.ugc.medialib.tt.helper.ClickThrottle;
import com.bytedance.ugc.medialib.tt.helper.DisplayUtils;
import com.bytedance.ugc.medialib.tt.helper.EventParamsUtils;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.bytedance.ugc.medialib.tt.recorder.PhoneStateFragment;
import com.bytedance.ugc.medialib.tt.recorder.VideoPublisherNavigator;
import com.bytedance.ugc.medialib.tt.widget.TextureVideoView;
import com.bytedance.ugc.medialib.tt.widget.VideoChooserScrollDownLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.PathUtils;
import com.ss.android.common.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPreviewFragment extends PhoneStateFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, AdapterView.OnItemClickListener, MessageHandler.MessageCallback, AlbumAdapter.SelectionListener, TextureVideoView.OnStartedListener, TextureVideoView.OnVideoChangeListener {
  /**
   * Handler code that loads the video at the adapter's current index; handleMsg matches it through
   * the literal 2.
   */
  static final int MSG_LOAD_MEDIA = 2;
  /**
   * Self-reposting tick that refreshes the seek bar during playback; pausePlayback and onDestroy
   * remove it to end the loop.
   */
  private static final int MSG_UPDATE_PROGRESS = 1;
  /**
   * Request codes for startActivityForResult: REQ_VIDEO_CLIP opens the cut screen and REQ_FINALIZE
   * the edit screen. onActivityResult dispatches on them.
   */
  private static final int REQ_EDIT = 101;
  private static final int REQ_FINALIZE = 102;
  private static final int REQ_VIDEO_CLIP = 100;
  private View closeButton;
  View playOverlay;
  private View captureButton;
  private View captureBar;

  TextView nextButton;
  VideoChooserScrollDownLayout scrollDownLayout;
  FrameLayout previewContainer;
  SimpleDraweeView coverImage;
  private GridView mediaGrid;
  private View chooserContainer;
  private TextView pauseHint;

  TextureVideoView videoView;
  private ImageView playPauseButton;
  private TextView currentTimeText;
  private TextView totalTimeText;
  private SeekBar progressBar;

  AlbumAdapter mediaAdapter;
  /**
   * Media found by the background load. selectedIndex and the adapter's current index are
   * positions in it, and several paths cast its entries to VideoInfo.
   */
  final ArrayList<AlbumHelper.MediaInfo> mediaList = new ArrayList<>();

  MediaChooserConfig chooserConfig;
  /**
   * Pixel sizes set in readArguments. screenWidth sizes the square preview, and sheetBaseOffset
   * and minSheetHeight (44 dp each) bound the sheet offsets. touchSlop (10 dp) rejects grid taps
   * that follow a drag.
   */
  int screenWidth;
  int sheetBaseOffset;
  int minSheetHeight;
  int touchSlop;

  /**
   * Event parameters taken from a JsonProvider host. They stay null otherwise, which filterParams
   * and isCutVideoEnabled tolerate.
   */
  JSONObject extJson;
  String eventName;
  String gdExtJson;

  private MessageHandler handler = new MessageHandler(this);
  /**
   * Set when the cut screen opens and cleared by any activity result.
   */
  private boolean awaitingEditResult = false;
  private AttachmentHolder videoManager;
  /**
   * Outputs of the cut screen; the video file is deleted if the editor is later cancelled.
   */
  private String separateVideoPath;
  private String separateAudioPath;
  /**
   * Set in onDestroy so that the pausePlayback it triggers sends no play event.
   */
  boolean destroyed = false;

  boolean mediaSelected = false;
  private boolean hideCaptureBar;
  private AlbumHelper.VideoInfo selectedVideo;
  /**
   * Cleared by loadVideo and set by the first onPrepared. seekAndPlay does nothing until it is
   * true, and onPrepared ignores repeat callbacks while it is set.
   */
  private boolean videoPrepared = false;

  int selectedIndex = 0;

  /**
   * Looks up the top-level views and wires their clicks. It runs in onCreateView, before
   * readArguments and initScrollLayout use these fields.
   */
  private void bindViews(View paramView) {
    this.closeButton = paramView.findViewById(R.id.close_btn);
    this.nextButton = ((TextView)paramView.findViewById(R.id.next_btn));
    this.scrollDownLayout = ((VideoChooserScrollDownLayout)paramView.findViewById(R.id.scroll_layout));
    this.previewContainer = ((FrameLayout)paramView.findViewById(R.id.video_view_container));
    this.mediaGrid = ((GridView)paramView.findViewById(R.id.media_grid));
    this.chooserContainer = paramView.findViewById(R.id.media_chooser_container);
    this.closeButton.setOnClickListener(this);
    this.nextButton.setOnClickListener(this);
    this.captureButton = paramView.findViewById(R.id.btn_record);
    this.captureBar = paramView.findViewById(R.id.capture_Bar);
    this.captureButton.setOnClickListener(this);
    DisplayUtils.setPressFeedback(this.captureButton);
  }

  /**
   * Opens the cut screen for the selected video under REQ_VIDEO_CLIP and marks a result as
   * pending. An invalid video only shows its reason toast.
   */
  private void openVideoClip() {
    if (!this.selectedVideo.isValid()) {
      ToastUtils.showToastRes(getActivity(), this.selectedVideo.getInvalidResId());
      return;
    }
    VideoPublisherNavigator.openCutVideo(this, this.selectedVideo.getVideoPath(), REQ_VIDEO_CLIP, 0, this.gdExtJson);
    this.awaitingEditResult = true;
  }

  /**
   * Builds a new object holding the category, enter type and concern id from the input, renaming
   * category_id to category_name. Absent keys are left out, so an input with none of them yields
   * an empty object, and null yields null.
   */
  JSONObject filterParams(JSONObject paramJSONObject) {
    if (paramJSONObject == null) {
      return null;
    }
    JSONObject obj = new JSONObject();
    try {
      if (paramJSONObject.has("category_id")) {
        obj.put("category_name", paramJSONObject.optString("category_id"));
      }
      if (paramJSONObject.has("enter_type")) {
        obj.put("enter_type", paramJSONObject.optString("enter_type"));
      }
      if (paramJSONObject.has("concern_id")) {
        obj.put("concern_id", paramJSONObject.optLong("concern_id"));
      }
    } catch (JSONException e) {
    }
    return obj;
  }

  /**
   * True only when the host's JSON sets with_cut_video. This sends next to the cut screen instead
   * of the editor and turns the capture button into a cancel.
   */
  private boolean isCutVideoEnabled() {
    if ((extJson != null) && (extJson.optBoolean("with_cut_video", false)))
      return true;
    return false;
  }

  /**
   * Switches the player to another video. It stops and hides the old one and clears videoPrepared
   * so the next onPrepared handles autoplay. It also resets the bar and time label to zero against
   * the new duration. The view reappears through ShowVideoRunnable once preparation finishes.
   */
  void loadVideo(AlbumHelper.VideoInfo videoInfo) {
    videoView.stopPlayback();
    videoView.destroyDrawingCache();
    DimensionUtils.setViewVisibility(videoView, View.GONE);
    videoPrepared = false;
    selectedVideo = videoInfo;
    videoView.setVideoPath(videoInfo.getVideoPath());
    startPlayback();
    resetProgressBar(videoInfo);
    updateProgress(0);
  }

  /**
   * Starts the routed edit screen under REQ_FINALIZE, passing the attachment, values forwarded
   * from this fragment's arguments, and the host JSON. A null attachment does nothing. The shared
   * attachment holder is cleared first. A routing failure is swallowed, except in debug builds
   * where it is rethrown as IllegalStateException.
   */
  private void openVideoEditor(VideoAttachment videoAttachment, boolean delayToast) {
    if (videoAttachment != null) {
      this.videoManager.clearAttachments();
      try {
        Intent intent = Router.buildRoute(getContext(), "//videopublisher/videoedit").withParam("activity_trans_type", 3).buildIntent();
        if (intent != null) {
          Bundle bundle = new Bundle();
          bundle.putParcelable("video_attachment", videoAttachment);
          bundle.putString("task_owner_key", getArguments().getString("task_owner_key"));
          bundle.putSerializable("circle_board", getArguments().getSerializable("circle_board"));
          bundle.putBoolean("video_edit_page_need_show_toast", false);
          bundle.putBoolean("video_edit_page_delay_show_toast", delayToast);
          bundle.putInt("video_tt_refer", getArguments().getInt("video_tt_refer"));
          if (this.extJson != null) {
            bundle.putString("video_ext_json", this.extJson.toString());
          }
          PathUtils.scanFile(getContext(), videoAttachment.getVideoPath());
          intent.putExtras(bundle);
          startActivityForResult(intent, REQ_FINALIZE);
        }
      } catch (Exception exception) {
        if (Logger.isDebug()) {
          throw new IllegalStateException("需要传入录制完成后跳转的Activity的全类名");
        }
      }
    }
  }

  void reportEvent(String s, JSONObject jSONObject) {
    EventTracker.track(s, jSONObject);
  }

  /**
   * The bar always works in percent, so its max stays 100 whatever the duration; the total label
   * shows the formatted duration.
   */
  private void resetProgressBar(AlbumHelper.VideoInfo videoInfo) {
    progressBar.setMax(100);
    progressBar.setProgress(0);
    progressBar.setThumbOffset(0);
    totalTimeText.setText(AlbumHelper.formatDuration(videoInfo.getDuration()));
  }

  final void loadMediaForPosition(int initPosition) {
    TaskExecutor.execute(new ValidateVideoTask(this, initPosition), new Void[0]);
  }

  /**
   * Clamps the position to the duration, then converts it to percent: position 4500 of duration
   * 9000 gives 4500 * 100 / 9000 = 50. A zero duration leaves the bar unchanged but still updates
   * the time label. With no selected video nothing changes.
   */
  private void updateProgress(int progress) {
    if (selectedVideo != null) {
      if (progress > selectedVideo.getDuration()) {
        progress = (int) this.selectedVideo.getDuration();
      }
      AlbumHelper.VideoInfo videoInfo = selectedVideo;
      if (videoInfo.getDuration() > 0L) {
        progressBar.setProgress((int) Math.ceil(progress) * 100 / (int) videoInfo.getDuration());
      }
      progressBar.setThumbOffset(0);
      currentTimeText.setText(AlbumHelper.formatDuration(progress));
    }
  }

  /**
   * Jumps to target and plays, but only once the current source is prepared. It hides the cover
   * 500 ms later and restarts the progress loop.
   */
  final void seekAndPlay(int target) {
    if ((videoView != null) && (this.videoPrepared)) {
      this.videoView.seekTo(target);
      this.videoView.start();
      this.videoView.postDelayed(new HideCoverRunnable(this), 500L);
      this.videoView.setKeepScreenOn(true);
      requestAudioFocus();
      DimensionUtils.setViewVisibility(this.pauseHint, View.GONE);
      this.playPauseButton.setImageResource(R.drawable.ic_video_pause);
      this.handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }
  }

  /**
   * Reads the fragment arguments and derives sizes, then attaches the grid adapter before
   * requesting storage access, so the load that a grant starts has an adapter in place. It returns
   * early when detached from a context.
   */
  private void readArguments() {
    if (getContext() == null) {
      return;
    }
    Bundle arguments = getArguments();
    this.chooserConfig = arguments.getParcelable("media_chooser_config");
    // Without a passed config, a default config is built so the adapter always has one.
    if (this.chooserConfig == null) {
      this.chooserConfig = MediaChooserConfig.Builder.newBuilder().setMediaType(3).build();
    }
    if (this.getActivity() instanceof JsonProvider) {
      extJson = ((JsonProvider)this.getActivity()).toJson();
    }
    this.hideCaptureBar = arguments.getBoolean("hide_capture_bar", false);
    // Without the capture bar, the grid gets a bottom margin of a quarter of the screen width
    // minus 3 dp. For example, at 3x density on a 1080 px screen that is (1080 - 9) / 4 = 267 px.
    if (this.hideCaptureBar) {
      DimensionUtils.setViewVisibility(this.captureBar, View.GONE);
      int width = DimensionUtils.getScreenWidth(getContext().getApplicationContext());
      DimensionUtils.updateLayoutMargin(this.mediaGrid, 0, 0, 0, (width - DisplayUtils.dpToPx(3.0F)) / 4);
    }
    this.eventName = arguments.getString("event_name");
    this.gdExtJson = arguments.getString("gd_ext_json");
    this.videoManager = AttachmentHolder.getInstance();
    this.screenWidth = DimensionUtils.getScreenWidth(getContext().getApplicationContext());
    this.sheetBaseOffset = ((int)DimensionUtils.dip2Px(getContext(), 44.0f));
    this.minSheetHeight = ((int)DimensionUtils.dip2Px(getContext(), 44.0f));
    this.mediaAdapter = new AlbumAdapter(this, this.chooserConfig);
    this.mediaAdapter.setUseSelectedState(false);
    this.mediaAdapter.setCompactDuration(false);
    this.mediaGrid.setAdapter(this.mediaAdapter);
    this.mediaGrid.setOnItemClickListener(this);
    PermissionManager.getInstance().requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new StoragePermissionCallback(this));
    this.touchSlop = ((int)DimensionUtils.dip2Px(this.getActivity(), 10.0f));
  }

  /**
   * Inflates the player controls into a container sized screen width by screen width, and wires
   * clicks, touches, seeks and player callbacks back to this fragment. Volume keys are routed to
   * the music stream.
   */
  private void initVideoPlayer() {
    if (getContext() == null) {
      return;
    }
    int width = DimensionUtils.getScreenWidth(getContext().getApplicationContext());
    DimensionUtils.updateLayout(this.previewContainer, width, width);
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.video_preview_player, previewContainer, false);
    this.playOverlay = view.findViewById(R.id.video_landing_replay_panel);
    this.playOverlay.setOnClickListener(this);
    this.previewContainer.addView(view);
    this.coverImage = ((SimpleDraweeView)view.findViewById(R.id.video_view_cover));
    this.coverImage.setOnClickListener(this);
    this.videoView = ((TextureVideoView)view.findViewById(R.id.video_view));
    this.videoView.setOnTouchListener(new PlayPauseTouchListener(this));
    this.pauseHint = ((TextView)view.findViewById(R.id.pause_hint));
    this.pauseHint.setOnClickListener(this);
    this.playPauseButton = ((ImageView)view.findViewById(R.id.btn_play));
    this.playPauseButton.setOnClickListener(this);
    this.currentTimeText = ((TextView)view.findViewById(R.id.current_time));
    this.totalTimeText = ((TextView)view.findViewById(R.id.total_time));
    this.progressBar = ((SeekBar)view.findViewById(R.id.progress_bar));
    this.progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
    this.videoView.requestFocus();
    this.getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
    this.videoView.setOnStartedListener(this);
    this.videoView.setOnVideoChangeListener(this);
    this.videoView.setOnPreparedListener(this);
    this.videoView.setOnCompletionListener(this);
    this.videoView.setOnErrorListener(this);
    previewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollDownLayoutListener(this));
  }

  /**
   * Sheet offsets run from base plus the 44 dp minimum to base plus the preview height. For
   * example, at 3x density on a 1080 px screen that is 132 + 132 = 264 to 132 + 1080 = 1212 px. It
   * needs the sizes readArguments set.
   */
  private void initScrollLayout() {
    this.scrollDownLayout.setEnable(true);
    ScrollDownCallback scrollDownCallback = new ScrollDownCallback(this);
    this.scrollDownLayout.setMaxOffset(this.sheetBaseOffset + this.screenWidth);
    this.scrollDownLayout.setMinOffset(this.sheetBaseOffset + this.minSheetHeight);
    this.scrollDownLayout.setOnScrollChangedListener(scrollDownCallback);
    this.scrollDownLayout.setToOpen(false);
  }

  /**
   * Shows only the chooser area, hiding the preview and the sheet; the storage denial callback
   * uses it.
   */
  final void showMediaGrid() {
    DimensionUtils.setViewVisibility(this.chooserContainer, View.VISIBLE);
    DimensionUtils.setViewVisibility(this.previewContainer, View.GONE);
    DimensionUtils.setViewVisibility(this.scrollDownLayout, View.GONE);
  }

  /**
   * Re-tapping the current item, or tapping a non-video, only opens a closed sheet. A new video
   * updates selectedIndex, queues its load and scrolls the grid so the item stays in view.
   */
  private void selectMediaItem(int selected, View view) {
    if ((!this.mediaList.isEmpty()) && (this.mediaList.size() >= selected)) {
      if ((this.selectedIndex == selected) || (!(this.mediaList.get(selected) instanceof AlbumHelper.VideoInfo))) {
        if (this.scrollDownLayout.getCurrentStatus() == VideoChooserScrollDownLayout.Status.CLOSED) {
          this.scrollDownLayout.scrollToOpen();
        }
      } else {
        // handleMsg reads the adapter's current index, which onItemClick set before calling here.
        this.handler.sendEmptyMessage(MSG_LOAD_MEDIA);
        this.selectedIndex = selected;
        int[] arrayOfInt = new int[2];
        view.getLocationOnScreen(arrayOfInt);
        if (this.scrollDownLayout.getCurrentStatus() == VideoChooserScrollDownLayout.Status.CLOSED) {
          this.scrollDownLayout.scrollToOpen();
          // Rows of four: keep the tapped row visible once the preview opens
          double d1 = Math.ceil((this.selectedIndex + 1) / 4.0);
          double d2 = Math.ceil(this.mediaGrid.getCount() / 4.0);
          // Scrolls only past the second row when more than four rows remain. For example, index
          // 12 is row ceil(13 / 4) = 4; with 40 items (10 rows), 10 - 4 = 6 > 4, so the grid moves
          // by the item's screen y minus both offsets, capped at screenWidth - minSheetHeight.
          if ((d1 > 2.0D) && (d2 - d1 > 4.0D)) {
            int i = arrayOfInt[1];
            int j = this.screenWidth - this.minSheetHeight;
            this.mediaGrid.scrollBy(0, Math.min(i - this.minSheetHeight - this.sheetBaseOffset, j));
          }
        } else {
          // With the sheet already open, the item is brought to 10 px below the grid top.
          this.mediaGrid.smoothScrollToPositionFromTop(this.selectedIndex, 10);
        }
        EventLogger.onEvent(getActivity(), this.eventName, "video_preview", 0L, 0L, extJson);
      }
    }
  }

  final void loadMediaList() {
    TaskExecutor.execute(new LoadMediaTask(this), new Void[0]);
  }

  /**
   * Asks for camera, storage write and audio recording together; PublishPermissionCallback
   * receives the outcome.
   */
  private void requestCameraPermissions() {
    PermissionManager.getInstance()
            .requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, new PublishPermissionCallback(this));
  }

  /**
   * Sends album_publish_play unless the fragment is destroyed. It then pauses, drops
   * keep-screen-on and audio focus, shows the play icon and stops the progress loop, so the bar
   * freezes at the paused position.
   */
  final void pausePlayback() {
    if (!this.destroyed) {
      EventTracker.track("album_publish_play", EventParamsUtils.buildEventParams(extJson));
    }
    if (this.videoView != null) {
      this.videoView.pause();
      this.videoView.setKeepScreenOn(false);
      abandonAudioFocus();
      this.playPauseButton.setImageResource(R.drawable.ic_video_play);
      this.handler.removeMessages(MSG_UPDATE_PROGRESS);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    awaitingEditResult = false;
    if ((requestCode == REQ_VIDEO_CLIP) && (resultCode == Activity.RESULT_OK)) {
      if (data != null) {
        separateVideoPath = data.getStringExtra("video_path");
        separateAudioPath = data.getStringExtra("audio_path");
        boolean shown = data.getBooleanExtra("toast_shown", false);
        VideoAttachment videoAttachment = buildVideoAttachment();
        if (videoAttachment != null) {
          videoAttachment.setSeparateVideoPath(separateVideoPath);
          videoAttachment.setSeparateAudioPath(separateAudioPath);
          videoAttachment.setDuration(data.getIntExtra("video_duration", 0));
          openVideoEditor(videoAttachment, shown);
        }
      }
    } else if (requestCode == REQ_FINALIZE) {
      if (resultCode == Activity.RESULT_OK) {
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
      } else if ((resultCode == Activity.RESULT_CANCELED) && (!StringUtils.isEmpty(this.separateVideoPath))) {
        File file = new File(this.separateVideoPath);
        if (file.exists()) {
          file.delete();
        }
      }
    } else if (requestCode == REQ_EDIT) {
      if (resultCode == Activity.RESULT_OK) {
        getActivity().setResult(Activity.RESULT_OK, data);
      }
      if ((resultCode == Activity.RESULT_OK) || (resultCode == 4104)) {
        getActivity().finish();
      }
    }
  }

  /**
   * Logs an abandon event with the filtered parameters, page_type upload and the account's user
   * and media ids, then finishes the host. Callers set the result code first.
   */
  public void cancelPublish() {
    if (getActivity() != null) {
      JSONObject fixedJson = filterParams(this.extJson);
      try {
        fixedJson.put("page_type", "upload");
      } catch (Exception e) {
        e.printStackTrace();
      }
      EventLogger.onEvent(getActivity(), "publisher_video_shoot", "abandon", AccountManager2.getInstance().getUserId(), AccountManager2.getInstance().getMediaId(), fixedJson);
      getActivity().finish();
    }
  }

  /**
   * Returns null after a toast when the selected video is invalid. Otherwise it marks the
   * attachment as a local file with the video_style argument. selectedVideo must already be set by
   * loadVideo.
   */
  private VideoAttachment buildVideoAttachment() {
    if (!this.selectedVideo.isValid()) {
      ToastUtils.showToastRes(getActivity(), this.selectedVideo.getInvalidResId());
      return null;
    }
    VideoAttachment attachment1 = VideoAttachment.createVideoAttachment(this.selectedVideo);
    if (attachment1 != null) {
      attachment1.setCreateType("localfile");
      attachment1.setVideoStyle(getArguments().getInt("video_style"));
    }
    return attachment1;
  }

  @Override
  public void onClick(View v) {
    if (v == this.closeButton) {
      getActivity().setResult(4104);
      cancelPublish();
      reportEvent("album_publish_close", EventParamsUtils.buildEventParams(extJson));
      return;
    }
    if (v == this.nextButton) {
      // Next does nothing until selectedIndex points inside the loaded list.
      if ((this.mediaList != null) && (this.mediaList.size() > selectedIndex)) {
        if (!this.mediaList.get(this.selectedIndex).isValid()) {
          ToastUtils.showToastRes(getActivity(), ((AlbumHelper.VideoInfo)this.mediaList.get(this.selectedIndex)).getInvalidResId());
        } else {
          reportEvent("album_publish_next", EventParamsUtils.buildEventParams(extJson));
          if (isCutVideoEnabled()) {
            openVideoClip();
          } else {
            openVideoEditor(buildVideoAttachment(), false);
          }
        }
      }
      return;
    }
    if ((v == this.pauseHint) || (v == this.playPauseButton) || (v == this.coverImage) || (v == this.videoView)) {
      if (this.videoView.isPlaying()) {
        EventLogger.onEvent(getActivity(), this.eventName, "video_pause", 0L, 0L, extJson);
        pausePlayback();
      } else {
        EventLogger.onEvent(getActivity(), this.eventName, "video_play", 0L, 0L, extJson);
        startPlayback();
      }
      return;
    }
    if (this.playOverlay == v) {
      this.scrollDownLayout.scrollToOpen();
      startPlayback();
      DimensionUtils.setViewVisibility(this.playOverlay, View.GONE);
    } else if (this.captureButton == v) {
      // With cut enabled, the capture button closes with RESULT_CANCELED instead of recording.
      if (isCutVideoEnabled()) {
        this.getActivity().setResult(Activity.RESULT_CANCELED);
        cancelPublish();
      } else {
        requestCameraPermissions();
      }
    }
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    if (this.videoView != null) {
      if (this.selectedVideo != null) {
        updateProgress((int)this.selectedVideo.getDuration());
        this.progressBar.setProgress(100);
      }
      pausePlayback();
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_video_preview, container, false);
    this.bindViews(view);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    destroyed = true;
    this.handler.removeMessages(MSG_UPDATE_PROGRESS);
    this.pausePlayback();
  }

  @Override
  public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
    return false;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    if ((Math.abs(this.scrollDownLayout.getLastDeltaY()) > touchSlop) || (this.mediaList.size() == 0) || (this.mediaList.size() <= position) ||
            ((this.videoView != null) && (this.videoView.isPreparing())) ||
            (!ClickThrottle.isIntervalPassed())) {
      return;
    }
    if (!this.mediaList.get(position).isValid()) {
      ToastUtils.showToastRes(getActivity(), ((AlbumHelper.VideoInfo)this.mediaList.get(position)).getInvalidResId());
    } else {
      this.mediaAdapter.setCurrentIndex(position);
      this.selectMediaItem(position, view);
      reportEvent("album_publish_choose", EventParamsUtils.buildEventParams(extJson));
    }
  }

  @Override
  public void onPause() {
    if ((videoView != null) && (selectedVideo != null)) {
      if (videoView.getCurrentBitmap() == null) {
        if ((selectedVideo != null) && (!StringUtils.isEmpty(selectedVideo.getVideoPath()))) {
          Uri uri = Uri.fromFile(new File(this.selectedVideo.getVideoPath()));
          DimensionUtils.updateLayout(this.coverImage, this.videoView.getWidth(), this.videoView.getHeight());
          this.coverImage.setImageURI(uri);
        }
      } else {
        this.coverImage.setImageBitmap(this.videoView.getCurrentBitmap());
      }
      DimensionUtils.setViewVisibility(this.coverImage, View.VISIBLE);
      DimensionUtils.setViewVisibility(this.pauseHint, View.VISIBLE);
      pausePlayback();
    }
    super.onPause();
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    if (!videoPrepared) {
      this.videoPrepared = true;
      if ((getActivity() != null) && ((getActivity() instanceof VideoChooserActivity)) && (((VideoChooserActivity)getActivity()).isResumed()) && (scrollDownLayout.getCurrentStatus() == VideoChooserScrollDownLayout.Status.OPENED)) {
        seekAndPlay(0);
      }
      videoView.postDelayed(new ShowVideoRunnable(this), 350L);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    updateProgress(0);
    this.scrollDownLayout.postDelayed(new AutoPlayRunnable(this), 800L);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    EventLogger.onEvent(getActivity(), this.eventName, "enter", 0L, 0L, this.extJson);
    readArguments();
    initVideoPlayer();
    initScrollLayout();
  }

  @Override
  public void onVideoChange(int paramInt1, int paramInt2) {
  }

  @Override
  public void onSelectionLimitChanged(boolean paramBoolean) {
  }

  @Override
  public void onItemSelected(int paramInt) {
  }

  @Override
  public void onStarted(MediaPlayer paramMediaPlayer) {
  }

  @Override
  public void handleMsg(Message paramMessage) {
    switch (paramMessage.what) {
      default:
        return;
      case MSG_UPDATE_PROGRESS:
        if (this.selectedVideo != null) {
          updateProgress(this.videoView.getCurrentPosition());
          Message localMessage = this.handler.obtainMessage(MSG_UPDATE_PROGRESS);
          this.handler.removeMessages(MSG_UPDATE_PROGRESS);
          this.handler.sendMessageDelayed(localMessage, 500L);
        }
        return;
      case 2:
        if (!this.mediaList.isEmpty() && this.mediaList.size() >= this.mediaAdapter.getCurrentIndex()) {
          loadVideo((AlbumHelper.VideoInfo) this.mediaList.get(this.mediaAdapter.getCurrentIndex()));
        }
    }
  }

  /**
   * Does nothing if the video is already playing. album_publish_play is sent only before the
   * current video's first start. It hides the overlay and pause hint, shows the pause icon and
   * starts the progress loop.
   */
  public void startPlayback() {
    DimensionUtils.setViewVisibility(this.playOverlay, View.GONE);
    if ((this.videoView != null) && (!this.videoView.isPlaying())) {
      if (!this.videoView.hasStarted()) {
        EventTracker.track("album_publish_play", EventParamsUtils.buildEventParams(extJson));
      }
      this.videoView.setKeepScreenOn(true);
      requestAudioFocus();
      this.videoView.start();
      DimensionUtils.setViewVisibility(this.pauseHint, View.GONE);
      this.playPauseButton.setImageResource(R.drawable.ic_video_pause);
      this.handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
      this.videoView.postDelayed(new HideViewRunnable(this), 500L);
    }
  }
}
