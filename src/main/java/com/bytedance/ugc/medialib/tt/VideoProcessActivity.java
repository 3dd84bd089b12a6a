/*
 * Full-screen playback activity built on an SDL player. It reads a video attachment from the
 * intent, probes the separate video track for duration and size, and plays video and audio through
 * the native play thread. The surface that the SDL base supplies is sized to fit the screen and
 * inserted into the container. Native callbacks keep the default cover frame, pause playback again
 * after a resume, and on stop post a message to the weak handler so the status view is shown on
 * the handler's thread.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ugc.medialib.tt.helper.MediaResourceHelper;
import com.bytedance.ugc.medialib.tt.helper.MediaUtils;
import com.bytedance.ugc.medialib.tt.helper.UgcMediaConfig;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.medialib.FFMpegManager;

import org.libsdl.app.SDLActivity;

public class VideoProcessActivity extends SDLActivity implements
        View.OnTouchListener, WeakHandler.HandleCallback {


    /**
     * Static, so one flag is shared across the process; set in onCreate and cleared in onDestroy
     * of whichever instance runs them.
     */
    public static boolean isRunning = false;

    private boolean paused = false;
    private boolean resumed = false;
    private boolean finishing = false;

    /**
     * The handler holds this activity as its callback, and its messages are handled in handleMsg.
     */
    private WeakHandler handler = new WeakHandler(this);

    public SurfaceView surfaceView;
    boolean active = true;
    LinearLayout videoContainer;
    RelativeLayout loadingLayout;
    RelativeLayout controlLayout;
    ImageView playButton;

    /**
     * Read once, when the class loads, from the settings value times 1000; a setting of 60 gives
     * 60000, which is passed as the play thread's limit.
     */
    private static final int maxDuration = AppContext.getInstance().getSettings().getUgcMediaMakerNewAnswerDuration()
            * 1000;
    boolean playing = false;
    private Bitmap coverBitmap;
    private int[] coverPixels;

    /**
     * Set by the first default-cover frame and never cleared afterwards.
     */
    private boolean coverReady = false;
    private String outputPath;
    /**
     * Set in onPause so OnResumeCallback pauses playback once after the native side resumes. It is
     * cleared by that callback or by onActivityResult.
     */
    private boolean needResumePlay = false;
    private VideoAttachment attachment;
    private String videoPath;
    private String audioPath;
    private TextView statusText;
    private int videoWidth;
    private int videoHeight;
    private int videoDuration;

    /**
     * 初始化视图
     */
    private void initViews() {
        loadingLayout = (RelativeLayout) this.findViewById(MedialibResources.id.loading_layout);
        controlLayout = (RelativeLayout) this.findViewById(MedialibResources.id.control_layout);
        videoContainer = (LinearLayout) this.findViewById(MedialibResources.id.video_container);
        statusText = (TextView) findViewById(MedialibResources.id.status_text);
        playButton =(ImageView) findViewById(MedialibResources.id.play_button);
        playButton.setOnClickListener(new ProcessBackClickListener(this));
        addVideoView();
        controlLayout.setVisibility(View.VISIBLE);
        // Brought to the front so the controls draw above their sibling views.
        controlLayout.bringToFront();
    }

    private void initVideoGraph() {
        // The probe returns a status at index 0, then duration, width and height. A nonzero status
        // shows a toast, releases the graph and requests finish.
        int[] videoInfo = FFMpegManager.getInstance().initVideoToGraph(videoPath);
        if (videoInfo[0] != 0) {
            ToastUtils.showToastRes(this, MedialibResources.string.video_init_failed);
            FFMpegManager.getInstance().uninitVideoToGraph();
            finishing = true;
            finish();
        }
        // Width and height are used later to size the surface and to build the default cover
        // bitmap.
        videoDuration = videoInfo[1];
        videoWidth = videoInfo[2];
        videoHeight = videoInfo[3];
        FFMpegManager.getInstance().uninitVideoToGraph();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent or extras, the attachment and both paths stay null.
        if (null == intent || null == intent.getExtras()) {
            return;
        }
        Bundle extras = intent.getExtras();
        attachment = extras.getParcelable("video_attachment");
        videoPath = attachment.getSeparateVideoPath();
        audioPath = attachment.getSeparateAudioPath();
    }

    /**
     * finishing is set before finish() so that onPause skips its log line.
     */
    final void cleanupAndExit() {
        finishing = true;
        finish();
        logDeleteTempFiles();
    }

    private void logDeleteTempFiles() {
        Logger.e("VideoProcessActivity", "删除中间临时文件, " + videoPath + ", " + audioPath);
    }

    final void pausePlayback() {
        playPause();
        showPlayButton();
    }

    /**
     * Shows the status text on top and clears the playing flag; the play button view itself is not
     * changed.
     */
    private void showPlayButton() {
        DimensionUtils.setViewVisibility(statusText, View.VISIBLE);
        statusText.bringToFront();
        playing=false;
    }

    final void resumePlayback() {
        playResume();
        DimensionUtils.setViewVisibility(statusText, View.GONE);
        playing=true;
    }

    @Override
    public void OnFrameForDefaultCover(int width, int[] pixelData) {
        super.OnFrameForDefaultCover(width, pixelData);
        Logger.e("Draft", "获取到第一帧未选滤镜的封面");
        coverPixels = pixelData;
        coverBitmap = Bitmap.createBitmap(coverPixels, videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
        if (!coverReady) {
            coverReady = true;
        }
    }

    @Override
    public void OnPlayMovieVideo() {
        // Each playback gets a new output name under the cache directory. Every effect argument is
        // empty or zero, so only the video path, audio path, output path and maxDuration carry
        // data.
        outputPath = UgcMediaConfig.ssVideoCacheDir + MediaResourceHelper.createWavName();
        super.startPlayThread(videoPath, "",
                audioPath, 0, 0, "",
                0, "", new String[0], new String[0],
                "", "", "",
                outputPath, maxDuration, "", "",
                0, "", 0, "");
        playing=true;
    }

    @Override
    public void OnResumeCallback() {
        super.OnResumeCallback();
        Logger.e("VideoProcessActivity", "OnResumeCallback()");
        // After a pause and resume, playback is paused again to match the status text shown in
        // onPause. The flag is then cleared so this happens only once.
        if (needResumePlay) {
            playPause();
            needResumePlay = false;
        }
    }

    @Override
    public void OnStopPlayCallback() {
        super.OnStopPlayCallback();
        // The view update is sent as message 273 and carried out in handleMsg on the handler's
        // thread.
        handler.sendEmptyMessage(273);
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 273:
                showPlayButton();
                break;
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from another activity clears the flag set in onPause, so OnResumeCallback
        // leaves playback running.
        needResumePlay = false;
    }

    @Override
    public void onBackPressed() {
        cleanupAndExit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing 0 for both animations turns off the enter transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(MedialibResources.layout.activity_video_process);
        isRunning = true;
        active = true;
        // Order matters: the extras supply the video path that the probe reads, and the probed
        // size is later used for layout.
        readIntentExtras();
        initVideoGraph();
        initViews();
    }


    @Override
    protected void onDestroy() {
        active = false;
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public void onNativeInitCallback(int ret) {
        // A negative result acts only while the activity is active, so a callback after onDestroy
        // shows no toast; finish is requested through mSingleton.
        if (ret < 0 && active) {
            ToastUtils.showToastRes(this, MedialibResources.string.native_init_failed);
            mSingleton.finish();
        }
    }

    @Override
    protected void onPause() {
        if (!finishing) {
            Logger.e("VideoProcessActivity", "dismissSetting");
        }
        super.onPause();
        // Every pause shows the status text and sets needResumePlay for the native resume
        // callback.
        needResumePlay = true;
        showPlayButton();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("VideoProcessActivity","onResume..");
        resumed = true;
        finishing = false;
        if (paused) {
            paused = false;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event to other handlers.
        return false;
    }

    @Override
    protected void setSurfaceView(SurfaceView view) {
        super.setSurfaceView(view);
        surfaceView = view;
        int maxWidth = DimensionUtils.getScreenWidth(getApplicationContext());
        int maxHeight = MediaUtils.getScreenHeight(this);
        // Entries 2 and 3 of the returned array become the surface's width and height.
        float[] displaySize = MediaUtils.calculateSurfaceLocation(this, maxWidth, maxHeight, videoWidth, videoHeight);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams((int) displaySize[2], (int) displaySize[3]);
        // For example, maxHeight 1920 and a layout height of 1080 give (1920 − 1080) >> 1 = 420 as
        // the top margin.
        if (layout.height < maxHeight) {
            // 视频高度不足时垂直居中
            layout.topMargin = (maxHeight - layout.height) >> 1;
        }
        surfaceView.setLayoutParams(layout);
        // Index 0 puts the surface first among the container's children, so it draws beneath them.
        videoContainer.addView(surfaceView, 0);
        surfaceView.setOnTouchListener(new ProcessTouchListener(this));
    }


}
