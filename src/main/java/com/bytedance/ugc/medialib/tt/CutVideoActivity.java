/*
 * Lets the user choose a stretch of a video, capped at 30 seconds, and returns the cut file paths
 * to the caller. onCreate reads the video's length and size through FFMpegManager and then builds
 * the thumbnail strip, the preview surface and two draggable handles. Handle drags feed
 * updateCutRange, which turns handle positions into startTime and cutDuration in milliseconds. A
 * MediaPlayer on the SurfaceView loops over that range, timed by message 3 on the WeakHandler.
 * Next starts CutVideoEncodeTask on a new thread; progress comes through onCutVideoProgress as
 * message 2, and message 1 sets the result and finishes.
 */
package com.bytedance.ugc.medialib.tt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.ugc.medialib.tt.cut.CutLayoutHelper;
import com.bytedance.ugc.medialib.tt.cut.LoadingDialog;
import com.bytedance.ugc.medialib.tt.cut.SSLinearLayoutManager;
import com.bytedance.ugc.medialib.tt.cut.ThumbnailAdapter;
import com.ss.android.mediachooser.album.AlbumHelper;
import com.bytedance.ugc.medialib.tt.helper.EventParamsUtils;
import com.bytedance.ugc.medialib.tt.helper.TaskExecutor;
import com.bytedance.ugc.medialib.tt.helper.UgcMediaConfig;
import com.ss.android.common.app.BaseActivity;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.medialib.FFMpegInterface;
import com.ss.android.medialib.FFMpegManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CutVideoActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener,
        View.OnTouchListener, WeakHandler.IHandler, FFMpegInterface {
    ImageView rightHandle;
    private int handlePadding;
    int thumbWidth;
    int thumbHeight;
    private TextView durationText;
    /**
     * Start of the selected range in ms; set only by updateCutRange and used as the seek target
     * when looping.
     */
    int startTime;
    /**
     * Selected length in ms after clamping and AlbumHelper.normalizeDuration; it is both the loop
     * period in message 3 and the duration put in the result.
     */
    int cutDuration;
    /**
     * Largest x the right handle may reach; it is set in initHandles from the strip end or the
     * screen edge.
     */
    private int rightHandleMaxX;
    int sideMargin;
    private LoadingDialog loadingDialog;
    View topLine;
    View bottomLine;
    private Runnable playbackRunnable;
    private ImageView backButton;
    private TextView nextButton;
    String outputVideoPath;
    String outputAudioPath;
    boolean pendingResult;
    private boolean resumed;
    /**
     * Set by finish, onDestroy and the next button; it is only written here, and being volatile
     * lets other threads see the change.
     */
    volatile boolean stopped;
    private boolean cutting;
    private long playStartTime;
    private String extJson;
    long resumeTime;
    private JSONObject extJsonObject;
    /**
     * Time in ms that the full handle track stands for: 30000 for long videos, otherwise the video
     * length.
     */
    private long maxClipLength;
    /**
     * Milliseconds that one thumbnail width stands for; getStartTime divides pixels by thumbHeight
     * and multiplies by this value.
     */
    long thumbDuration;
    /**
     * Pixel x where the strip's last frame ends when the video is 30 s or shorter; it is the right
     * end of the handle track in that case.
     */
    private int thumbEndX;
    private float touchDownX;
    private float handleStartX;
    private SurfaceHolder surfaceHolder;
    RelativeLayout container;
    private ScrollView previewScrollView;
    ImageView fullScreenButton;
    TextView tipText;
    String videoPath;
    int videoWidth;
    int videoHeight;
    long videoLength;
    int videoRotation;
    int videoFps;
    int handleWidth;
    int cropLeft;
    int cropTop;
    int cropRight;
    int cropBottom;
    int cropOffsetX;
    int cropOffsetY;
    private RecyclerView thumbList;
    ThumbnailAdapter thumbAdapter;
    ImageView leftHandle;
    WeakHandler handler = new WeakHandler(this);
    MediaPlayer mediaPlayer = null;
    SurfaceView surfaceView = null;
    boolean fullScreen = false;
    int thumbScrollX = 0;
    List<Bitmap> thumbnails = new ArrayList<>();
    /**
     * -1 means no cut is running; the next button stores the click time here and message 1 resets
     * it to -1.
     */
    long cutStartTime = -1L;
    /**
     * Set on any handle MOVE; only read when next is pressed, to decide whether the
     * video_edit_time event is sent.
     */
    boolean handleMoved = false;
    private boolean toastShown = false;
    boolean firstLayout = true;

    private float dpToPx(int i) {
        return DimensionUtils.dipToPx(this, i);
    }

    // Scales the preview to a 16:9 height and lets the user scroll it horizontally.
    private void layoutCropPreview(int screenWidth, LinearLayout.LayoutParams layoutParams, int previewHeight) {
        // Fills a 16:9 portrait height and keeps the video's aspect, so the surface is wider than
        // the screen. For example, a 1080 px screen gives a height of 1920; a 1920x1080 video then
        // becomes 3413 px wide.
        layoutParams.height = (int) (screenWidth * 1.0 * 16.0 / 9.0);
        int scaledWidth = (int) (layoutParams.height * 1.0 * this.videoWidth / this.videoHeight);
        layoutParams.width = scaledWidth;
        layoutParams.topMargin = 0;
        // Centres the wide surface. The subtraction binds before the shift, so the 3413 px example
        // gives -(2333 >> 1) = -1166.
        int offsetX = -(layoutParams.width - screenWidth >> 1);
        this.surfaceView.setX(offsetX);
        // Converts the on-screen shift back into source pixels: 1920 * 1166 / 3413 is about 655.
        this.cropOffsetX = (int) (this.videoWidth * 1.0 * Math.abs(offsetX) / scaledWidth);
        this.surfaceView.setLayoutParams(layoutParams);
        this.surfaceView.setZOrderOnTop(false);
        this.previewScrollView.setOnTouchListener(new CutVideoTouchListener(this, screenWidth, scaledWidth));
    }

    private void layoutFitPreview(LinearLayout.LayoutParams layoutParams, int previewHeight, int screenWidth) {
        // The helper's array is read as x at index 0 and width and height at indexes 2 and 3.
        float[] rect = CutLayoutHelper.calculateVideoRect(this, screenWidth, previewHeight, this.videoWidth, this.videoHeight);
        layoutParams.width = (int) rect[2];
        layoutParams.height = (int) rect[3];
        if (layoutParams.height < previewHeight) {
            // Letterboxes a short surface by putting half of the spare height above it.
            layoutParams.topMargin = previewHeight - layoutParams.height >> 1;
        }
        this.surfaceView.setLayoutParams(layoutParams);
        this.surfaceView.setZOrderOnTop(false);
        this.surfaceView.setX(rect[0]);
        // In fit mode the scroll view gets ConsumeTouchListener rather than the horizontal-pan
        // listener used in crop mode.
        this.previewScrollView.setOnTouchListener(new ConsumeTouchListener(this));
    }

    // Entry points for the helper classes that need the private layout and playback methods.
    static void applyCropPreview(CutVideoActivity activity, int screenWidth, LinearLayout.LayoutParams layoutParams, int previewHeight) {
        activity.layoutCropPreview(screenWidth, layoutParams, previewHeight);
    }

    static void applyFitPreview(CutVideoActivity activity, LinearLayout.LayoutParams layoutParams, int previewHeight, int screenWidth) {
        activity.layoutFitPreview(layoutParams, previewHeight, screenWidth);
    }

    static void restartPlayback(CutVideoActivity activity, boolean seek) {
        activity.startPlayback(seek);
    }

    static void refreshAndPlay(CutVideoActivity activity, boolean seek) {
        activity.updateAndPlay(seek);
    }

    final void onDragEnd() {
        updateAndPlay(true);
    }

    /**
     * Called when a drag ends: it refreshes the range from the handle positions, then restarts the
     * loop, seeking to the new start when the flag is set.
     */
    void updateAndPlay(boolean z) {
        updateCutRange();
        startPlayback(z);
        if (Logger.isDebug()) {
            Logger.e("CutVideoActivity", this.leftHandle.getY() + " " + this.thumbList.getY() + " " + this.leftHandle.getHeight() + " " + this.thumbList.getHeight());
        }
    }

    private void updateCutRange() {
        int totalDistance;
        // For long videos the track runs from sideMargin to the screen width minus sideMargin; for
        // short ones it stops at thumbEndX.
        if (this.maxClipLength >= 30000) {
            totalDistance = DimensionUtils.getScreenWidth(getApplicationContext()) - this.sideMargin * 2;
        } else {
            totalDistance = this.thumbEndX - this.sideMargin;
        }
        Logger.e("CutVideoActivity", "totalDistance: " + totalDistance);
        // Handle gap as a share of the track, scaled to ms. On a 1080 px screen with a 90 px
        // margin the track is 900 px, so a 450 px gap over 30000 ms gives 15000.
        long cutLength = (int) (1.0 * this.maxClipLength * (this.rightHandle.getX() - this.leftHandle.getX() - this.handleWidth) / totalDistance);
        // A gap worth less than 2500 ms leaves the previous range as it is; a gap worth 2500 to
        // 2999 ms is raised to 3000 ms.
        if (cutLength >= 2500) {
            int start = getStartTime();
            if (cutLength < 3000) {
                cutLength = 3000;
            }
            if (cutLength > this.videoLength) {
                cutLength = this.videoLength;
            }
            // Stops the range at the video's end; for a 20000 ms video starting at 18000 the
            // length becomes 2000, even below the 3000 floor.
            if (start + cutLength > this.videoLength) {
                cutLength = this.videoLength - start;
            }
            Logger.e("CutVideoActivity", "cut duration: " + cutLength);
            Logger.e("CutVideoActivity", "startTime: " + start);
            this.cutDuration = AlbumHelper.normalizeDuration(cutLength);
            this.durationText.setText(String.format(getResources().getString(R.string.selected_duration_format), Integer.valueOf(this.cutDuration / 1000)));
            this.startTime = start;
        }
    }

    private int getStartTime() {
        // Pixel offset of the selection's left edge from the strip start, including the strip's
        // scroll. Negative values count as 0.
        int x = (int) (this.thumbScrollX + this.leftHandle.getX() - this.handlePadding + this.handleWidth - this.sideMargin);
        // Pixels to ms at thumbDuration per thumbnail width; x = 360 with 180 px thumbs of 6000 ms
        // gives 12000.
        return (int) ((x < 0 ? 0 : x) * this.thumbDuration / this.thumbHeight);
    }

    private void dragLeftHandle(MotionEvent motionEvent) {
        // The handle moves by the finger's travel since ACTION_DOWN, measured from the handle's x
        // at that moment.
        moveLeftHandle(motionEvent.getRawX() - this.touchDownX + this.handleStartX);
    }

    private void moveLeftHandle(float f) {
        // Keeps at least a twelfth of the screen width (90 px on a 1080 px screen) between the two
        // handles by pushing the left handle back.
        if (this.rightHandle.getX() - f - this.handleWidth < DimensionUtils.getScreenWidth(getApplicationContext()) / 12) {
            f = this.rightHandle.getX() - this.handleWidth - DimensionUtils.getScreenWidth(getApplicationContext()) / 12;
        }
        // The left limit equals the handle's starting leftMargin from initHandles, so it cannot go
        // past the first frame.
        if (f < this.sideMargin - this.handleWidth - this.handlePadding) {
            f = this.sideMargin - this.handleWidth - this.handlePadding;
        }
        // A zero-length animation is used to place the handle at the clamped x at once.
        this.leftHandle.animate().x(f).y(this.leftHandle.getY()).setDuration(0).start();
        updateSelectionLines((int) f + this.handlePadding, (int) (this.rightHandle.getX() - f + this.handleWidth - this.handlePadding));
    }

    /**
     * Frames the selection with 2 dp lines starting at x = i with width i2. One sits 5 dp from the
     * top and one just below the strip, at 7 dp + thumbHeight.
     */
    final void updateSelectionLines(int i, int i2) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i2, (int) dpToPx(2));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.leftMargin = i;
        layoutParams.topMargin = (int) dpToPx(5);
        this.topLine.setLayoutParams(layoutParams);
        layoutParams = new RelativeLayout.LayoutParams(i2, (int) dpToPx(2));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.leftMargin = i;
        layoutParams.topMargin = ((int) dpToPx(7)) + this.thumbHeight;
        this.bottomLine.setLayoutParams(layoutParams);
    }

    private void moveRightHandle(MotionEvent motionEvent) {
        float rawX = motionEvent.getRawX() - this.touchDownX + this.handleStartX;
        if (rawX > this.rightHandleMaxX) {
            rawX = this.rightHandleMaxX;
        }
        // Checked after the right limit, so the minimum gap wins when the two clash and the handle
        // is pushed right of the left handle.
        if (rawX - this.leftHandle.getX() - this.handleWidth < DimensionUtils.getScreenWidth(getApplicationContext()) / 12) {
            rawX = this.leftHandle.getX() + DimensionUtils.getScreenWidth(getApplicationContext()) / 12 + this.handleWidth;
        }
        this.rightHandle.animate().x(rawX).y(this.rightHandle.getY()).setDuration(0).start();
        updateSelectionLines((int) this.leftHandle.getX() + this.handlePadding, (int) (rawX - this.leftHandle.getX() + this.handleWidth - this.handlePadding));
    }

    private void createPlaybackRunnable() {
        this.playbackRunnable = new CutVideoUpdateTask(this);
    }

    private void initHandles() {
        this.rightHandle = new ImageView(this);
        this.rightHandle.setScaleType(ImageView.ScaleType.FIT_XY);
        this.container.addView(this.rightHandle);
        this.rightHandle.setImageResource(R.drawable.cut_handle);
        // Handles are one thumbnail tall plus 4 dp and 3/13 as wide; 192 px tall gives 44 px wide.
        int handleHeight = (int) (DimensionUtils.getScreenWidth(getApplicationContext()) / 6
                + DimensionUtils.dipToPx(this, 4.0f));
        this.handleWidth = (int) (handleHeight * 3.0 / 13.0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.handleWidth + this.handlePadding * 2, handleHeight);
        layoutParams.topMargin = (int) DimensionUtils.dipToPx(this, 5.0f);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // For videos up to 30 s the right handle starts where the strip's frames end, at 6000 ms
        // per thumbnail width.
        if (this.videoLength <= 30000) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            Logger.e("CutVideoActivity", "INIT mVideoLength: " + this.videoLength);
            int thumbCount = (int) (this.videoLength / 6000);
            Logger.e("CutVideoActivity", "INIT THUMB COUNT: " + thumbCount);
            if (this.videoLength % 6000 == 0) {
                // thumbHeight equals thumbWidth here, because initThumbSize sets both to a sixth
                // of the screen width.
                this.thumbEndX = thumbCount * this.thumbHeight + this.sideMargin;
            } else {
                int remainder = (int) (this.videoLength % 6000);
                double fullThumbsEnd = thumbCount * this.thumbWidth + this.sideMargin;
                // A part of a frame is added in proportion; 20000 ms gives 3 full thumbs plus
                // 2000/6000 of one, so 180 * 3 + 60 + 90 = 690 with 180 px thumbs and a 90 px
                // margin.
                this.thumbEndX = (int) (remainder * 1.0 / 6000.0 * this.thumbWidth + fullThumbsEnd);
            }
            layoutParams.leftMargin = this.thumbEndX - this.handlePadding;
            this.rightHandleMaxX = layoutParams.leftMargin;
        } else {
            // Here the track spans screenWidth - 2 * sideMargin.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = this.sideMargin - this.handleWidth - this.handlePadding;
            this.rightHandleMaxX = DimensionUtils.getScreenWidth(getApplicationContext()) - this.sideMargin - this.handlePadding;
        }
        this.rightHandle.setPadding(this.handlePadding, 0, this.handlePadding, 0);
        this.rightHandle.setLayoutParams(layoutParams);
        this.rightHandle.setOnTouchListener(this);
        this.rightHandle.setTag("right");
        this.leftHandle = new ImageView(this);
        this.leftHandle.setScaleType(ImageView.ScaleType.FIT_XY);
        this.container.addView(this.leftHandle);
        this.leftHandle.setImageResource(R.drawable.cut_handle);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.handleWidth + this.handlePadding * 2, handleHeight);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.topMargin = (int) DimensionUtils.dipToPx(this, 5.0f);
        layoutParams2.leftMargin = this.sideMargin - this.handleWidth - this.handlePadding;
        this.leftHandle.setPadding(this.handlePadding, 0, this.handlePadding, 0);
        this.leftHandle.setLayoutParams(layoutParams2);
        this.leftHandle.setOnTouchListener(this);
        this.leftHandle.setTag("left");
        // The layout task is posted so that it runs after the strip has been laid out.
        this.thumbList.post(new CutVideoLayoutTask(this));
    }

    /**
     * Returning true for tagged handles keeps the following MOVE and UP events coming here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        String str = (String) view.getTag();
        if (str == null) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Playback pauses during a drag; ACTION_UP restarts it through onDragEnd.
                pausePlayback();
                this.touchDownX = motionEvent.getRawX();
                if (str.equals("left")) {
                    this.handleStartX = this.leftHandle.getX();
                    break;
                }
                this.handleStartX = this.rightHandle.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (str.equals("left")) {
                    // Only a left-handle release seeks straight away; updateAndPlay then seeks
                    // again to the newly computed startTime.
                    this.mediaPlayer.seekTo(getStartTime());
                }
                onDragEnd();
                break;
            case MotionEvent.ACTION_MOVE:
                if (str.equals("left")) {
                    dragLeftHandle(motionEvent);
                } else {
                    moveRightHandle(motionEvent);
                }
                this.handleMoved = true;
                // The range and duration text follow the finger, but the loop is only restarted on
                // release.
                updateCutRange();
                break;
            default:
                break;
        }
        return true;
    }

    private void initThumbnailList() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.thumbList.getLayoutParams();
        layoutParams.width = DimensionUtils.getScreenWidth(getApplicationContext());
        // sideMargin must be set here before initHandles, which positions both handles from it.
        this.sideMargin = (int) (DimensionUtils.getScreenWidth(getApplicationContext()) * 1.0 / 12.0);
        layoutParams.leftMargin = 0;
        layoutParams.height = this.thumbHeight;
        this.thumbList.setLayoutParams(layoutParams);
        LinearLayoutManager sSLinearLayoutManager = new SSLinearLayoutManager(this);
        sSLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.thumbList.setLayoutManager(sSLinearLayoutManager);
        this.thumbAdapter = new ThumbnailAdapter(this, this.thumbnails, this.thumbHeight, this.videoLength);
        this.thumbList.setAdapter(this.thumbAdapter);
        this.thumbList.addOnScrollListener(new CutVideoScrollListener(this));
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.durationText.getLayoutParams();
        layoutParams2.bottomMargin = (int) (this.thumbHeight + DimensionUtils.dipToPx(this, 20.0f));
        this.durationText.setLayoutParams(layoutParams2);
        // Both branches give 6000 ms per thumbnail. Only the track length differs: the first 30 s
        // of a long video, or all of a short one.
        if (this.videoLength > 30000) {
            this.maxClipLength = 30000;
            this.thumbDuration = this.maxClipLength / 5;
        } else {
            this.maxClipLength = this.videoLength;
            this.thumbDuration = 6000;
        }
        this.thumbAdapter.setUnitLength(this.thumbDuration);
        // Rounds to whole seconds for the label, so 20400 ms shows as 20.
        int round = (int) Math.round(this.maxClipLength * 1.0 / 1000.0);
        this.durationText.setText(String.format(getResources().getString(R.string.selected_duration_format), Integer.valueOf(round)));
    }

    private void loadThumbnails() {
        TaskExecutor.getInstance().submit(null, new ThumbnailLoadTask(this), 0);
    }

    private void initPreview() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.surfaceView.getLayoutParams();
        // The preview starts in fit mode; crop mode is only applied through applyCropPreview.
        int b = CutLayoutHelper.getPreviewHeight(this);
        int a = DimensionUtils.getScreenWidth(getApplicationContext());
        layoutFitPreview(layoutParams, b, a);
        // The toggle starts hidden; FullScreenToggleListener gets the same
        // params and sizes used here.
        this.fullScreenButton.setVisibility(View.GONE);
        this.fullScreenButton.setImageResource(R.drawable.full_screen_icon);
        this.fullScreenButton.bringToFront();
        this.fullScreenButton.setOnClickListener(new FullScreenToggleListener(this, a, layoutParams, b));
        findViewById(R.id.top_bar).bringToFront();
        findViewById(R.id.duration_text).bringToFront();
        findViewById(R.id.cut_container).bringToFront();
    }

    private void initThumbSize() {
        this.thumbWidth = this.thumbHeight = DimensionUtils.getScreenWidth(getApplicationContext()) / 6;
    }

    final void pausePlayback() {
        // Errors from a player in an illegal state are caught and printed, so pausing never throws
        // here.
        try {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the runnable also needs container, because it can run before onCreate has set
        // up the views.
        if (this.container != null && this.playbackRunnable != null) {
            this.container.removeCallbacks(this.playbackRunnable);
        }
    }

    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A fresh player is built each time the surface appears; surfaceDestroyed releases it, so
        // it never outlives its surface.
        this.mediaPlayer = MediaPlayer.create(this, Uri.parse(this.videoPath));
        if (this.mediaPlayer == null) {
            finish();
            return;
        }
        this.mediaPlayer.getDuration();
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setDisplay(this.surfaceHolder);
        // Once the loading dialog exists a cut has begun, so a surface that is recreated stays
        // paused.
        if (this.loadingDialog == null) {
            this.mediaPlayer.start();
            this.cutDuration = Math.min(this.cutDuration, 30000);
            startPlayback(false);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releasePlayer();
    }

    private void initButtons() {
        this.backButton = (ImageView) findViewById(R.id.back_button);
        this.backButton.setOnClickListener(this);
        this.nextButton = (TextView) findViewById(R.id.next_button);
        this.nextButton.setOnClickListener(this);
    }

    public String getTempDir() {
        String path;
        // The configured video directory is used in most cases; the app cache folder is only the
        // fallback. The chosen folder is created if it does not exist.
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            path = UgcMediaConfig.ssVideoDir;
        } else {
            path = getCacheDir().getPath() + File.separator + ".ssvideo" + File.separator;
        }
        if (!FileUtils.exists(path)) {
            FileUtils.mkdirs(path);
        }
        return path;
    }

    @Override
    public void finish() {
        // Stops thumbnail extraction and raises stopped before the activity goes away.
        FFMpegManager.getInstance().stopGetFrameThumbnail();
        this.stopped = true;
        super.finish();
    }

    /**
     * Called by FFMpegManager once this activity is registered as its caller; the percentage goes
     * to the UI thread as message 2.
     */
    @Override
    public void onCutVideoProgress(int i) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = i;
        this.handler.sendMessage(message);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Full screen is set before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.activity_cut_video);
        this.handlePadding = (int) DimensionUtils.dipToPx(this, 4.0f);
        Intent intent = getIntent();
        this.videoPath = intent.getStringExtra("video_path");
        this.extJson = intent.getStringExtra("gd_ext_json");
        try {
            if (!TextUtils.isEmpty(this.extJson)) {
                this.extJsonObject = new JSONObject(this.extJson);
            }
        } catch (Exception e) {
        }
        EventTracker.onEvent("video_edit_show", EventParamsUtils.buildEventParams(this.extJsonObject));
        this.container = (RelativeLayout) findViewById(R.id.cut_container);
        this.thumbList = (RecyclerView) findViewById(R.id.thumb_list);
        this.durationText = (TextView) findViewById(R.id.duration_text);
        this.surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        this.previewScrollView = (ScrollView) findViewById(R.id.preview_scroll_view);
        this.fullScreenButton = (ImageView) findViewById(R.id.full_screen_button);
        this.tipText = (TextView) findViewById(R.id.tip_text);
        initThumbSize();
        // The returned array is read as status at index 0 (0 on success), then length in ms,
        // width, height, rotation and fps.
        int[] initVideoToGraph = FFMpegManager.getInstance().initVideoToGraph(this.videoPath, this.thumbWidth, this.thumbHeight);
        if (initVideoToGraph[0] == 0) {
            this.videoLength = (long) initVideoToGraph[1];
            Map hashMap = new HashMap();
            hashMap.put("video_duration", String.valueOf(this.videoLength));
            this.cutDuration = (int) this.videoLength;
            // Overwritten by initThumbnailList a few lines later, which sets the real cap from the
            // video length.
            this.maxClipLength = 30000;
            this.videoWidth = initVideoToGraph[2];
            this.videoHeight = initVideoToGraph[3];
            this.videoRotation = initVideoToGraph[4];
            this.videoFps = initVideoToGraph[5];
            createPlaybackRunnable();
            // Order matters: initThumbnailList sets sideMargin and maxClipLength, which
            // initHandles needs.
            initThumbnailList();
            this.surfaceHolder.setFixedSize(this.videoWidth, this.videoHeight);
            initPreview();
            initButtons();
            loadThumbnails();
            initHandles();
        } else {
            // On failure the graph is uninitialised and the screen closes without building any
            // views.
            ToastUtils.showToastRes(this, R.string.video_load_failed);
            FFMpegManager.getInstance().uninitVideoToGraph();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.backButton.getId()) {
            finish();
        } else if (view.getId() == this.nextButton.getId()) {
            if (this.handleMoved) {
                EventTracker.onEvent("video_edit_time", EventParamsUtils.buildEventParams(this.extJsonObject));
            }
            this.stopped = true;
            // cutting blocks a second encode when next is tapped again; message 1 clears it.
            if (!this.cutting) {
                this.cutStartTime = System.currentTimeMillis();
                this.container.removeCallbacks(this.playbackRunnable);
                this.playbackRunnable = null;
                pausePlayback();
                // Creating the dialog also stops surfaceCreated from restarting playback.
                this.loadingDialog = LoadingDialog.createLoadingDialog(this, getResources().getString(R.string.cutting_video));
                FFMpegManager.getInstance().setmFFMpagCaller(this);
                // startTime and cutDuration are refreshed from the handles before the encode
                // thread reads them.
                updateCutRange();
                new Thread(new CutVideoEncodeTask(this)).start();
                this.cutting = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        // A result that arrived while paused is replayed here as message 1.
        if (this.pendingResult) {
            Message message = new Message();
            message.what = 1;
            this.handler.sendMessage(message);
            this.pendingResult = false;
        }
        this.resumeTime = System.currentTimeMillis();
        this.leftHandle.post(new CutVideoRestoreTask(this));
    }

    @Override
    protected void onPause() {
        Logger.e("CutVideoActivity", "onPause..");
        this.container.removeCallbacks(this.playbackRunnable);
        super.onPause();
        pausePlayback();
        // Removing message 3 breaks the loop timer; onResume posts CutVideoRestoreTask to carry
        // on.
        this.handler.removeMessages(3);
        this.resumed = false;
    }

    @Override
    protected void onDestroy() {
        Logger.e("CutVideoActivity", "onDestroy");
        this.stopped = true;
        super.onDestroy();
        this.container.removeCallbacks(this.playbackRunnable);
        releasePlayer();
        // The bitmaps in the thumbnail list are recycled once the activity is destroyed.
        for (Bitmap bitmap : this.thumbnails) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        // Unregisters so later progress callbacks no longer reach this activity.
        FFMpegManager.getInstance().setmFFMpagCaller(null);
    }

    private void startPlayback(boolean z) {
        if (this.mediaPlayer != null) {
            if (this.playbackRunnable != null) {
                this.container.removeCallbacks(this.playbackRunnable);
            }
            // The loop is timed from now; message 3 compares elapsed time with cutDuration.
            this.playStartTime = System.currentTimeMillis();
            if (z) {
                this.mediaPlayer.seekTo(this.startTime);
                this.mediaPlayer.start();
            }
            // Message 3 re-sends itself with no delay until the time runs out, then seeks back to
            // startTime through startPlayback(true).
            this.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void handleMsg(Message message) {
        switch (message.what) {
            // cutting finished
            case 1:
                this.cutting = false;
                // When not resumed only cutting is cleared; the dialog stays open and nothing is
                // returned here.
                if (this.resumed) {
                    if (this.cutStartTime > 0) {
                        this.cutStartTime = -1;
                    }
                    if (this.loadingDialog != null) {
                        this.loadingDialog.dismiss();
                    }
                    this.pendingResult = false;
                    Intent intent = new Intent();
                    intent.putExtra("video_path", this.outputVideoPath);
                    intent.putExtra("audio_path", this.outputAudioPath);
                    intent.putExtra("video_duration", this.cutDuration);
                    if (this.toastShown) {
                        intent.putExtra("toast_shown", true);
                    }
                    // The result carries the output paths, the cut length in ms, and whether the
                    // notice toast was shown.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            // cutting progress
            case 2:
                int i = message.arg1;
                // Updates stop at 100, so the dialog never shows full progress; message 1 then
                // closes it.
                if (this.loadingDialog != null && this.loadingDialog.isShowing() && i < 100) {
                    this.loadingDialog.setProgress(i);
                }
                break;
            // loops the preview over the selected range
            case 3:
                if (System.currentTimeMillis() - this.playStartTime >= this.cutDuration) {
                    startPlayback(true);
                    break;
                }
                this.handler.sendEmptyMessage(3);
                break;
            case 4:
                // The notice is only shown, and toastShown only set, when the message carries an
                // object.
                if (message.obj != null) {
                    this.toastShown = true;
                    ToastUtils.showToastRes(this, R.string.cut_video_notice);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the back button, which calls finish.
        this.backButton.performClick();
    }
}
