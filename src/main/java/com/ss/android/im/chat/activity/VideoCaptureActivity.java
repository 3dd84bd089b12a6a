/*
 * Runs a screen that records a video in segments through a BaseRecorder built in onCreate, and
 * that tracks the segments and the total time in a VideoRecodeProgressView. The RecorderButton
 * callbacks, installed once onRecorderInited fires, drive startRecord and stopRecord. While a
 * segment runs, a WeakHandler message repeats every 100 ms to refresh the time label through
 * updateTotalDuration, which also finishes or stops once the maximum duration is reached.
 * Finishing passes the segment paths to concatVideos, and the result comes back through
 * onConcatFinished into handleFinish. The flags isConcating and mRecorderFinishState, together
 * with mSegmentSizeForNormalVideo, are shared by these paths. Most methods return early once
 * onDestroy has set mVideoRecorder to null.
 */
package com.ss.android.im.chat.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.article.mvp.ui.AbsMvpActivity;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.ugc.medialib.tt.recorder.BaseRecorder;
import com.bytedance.ugc.medialib.tt.recorder.RecorderListener;
import com.bytedance.ugc.medialib.tt.preview.BeautyCameraPreview;
import com.bytedance.ugc.medialib.tt.cut.CutLayoutHelper;
import com.bytedance.ugc.medialib.tt.helper.AnimationHelper;
import com.bytedance.ugc.medialib.tt.helper.ClickThrottle;
import com.bytedance.ugc.medialib.tt.helper.DisplayUtils;
import com.bytedance.ugc.medialib.tt.helper.OrientationListener;
import com.bytedance.ugc.medialib.tt.helper.OrientationManager;
import com.bytedance.ugc.medialib.tt.helper.UgcMediaConfig;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.bytedance.ugc.medialib.tt.ttrecorder.CameraPreview;
import com.bytedance.ugc.medialib.tt.widget.ManualFocusView;
import com.bytedance.ugc.medialib.tt.widget.ProgressDialogManager;
import com.bytedance.ugc.medialib.tt.widget.TemplateSelectView;
import com.bytedance.ugc.medialib.tt.widget.VideoRecodeProgressView;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.common.module.IPluginVideoPublisherDepend;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.R;
import com.ss.android.im.chat.presenter.ICapturePresenter;
import com.ss.android.im.chat.presenter.VideoCapturePresenter;
import com.bytedance.ugc.medialib.tt.widget.RecorderButton;
import com.ss.android.newmedia.depend.DependLocator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the title bar buttons, as the target of mHandler's messages
 * and as the recorder's listener, so recorder events and UI events all meet in this class.
 */
public class VideoCaptureActivity extends AbsMvpActivity<ICapturePresenter> implements View.OnClickListener, WeakHandler.IHandler, RecorderListener, IVideoCaptureView {
    static final String TAG = VideoCaptureActivity.class.getSimpleName();
    /**
     * handleMsg re-posts this message every 100 ms while it is queued, and stopRecord removes it
     * to end the loop.
     */
    private static final int MSG_UPDATE_TOTAL_DURATION = 1;

    /**
     * Sent 3000 ms after a stop that leaves less than 3 s recorded. handleMsg receives it without
     * acting, and onDestroy removes any pending copy.
     */
    private static final int MSG_DISMISS_THREE_SECOND = 2;

    private static final int REQUEST_CODE_VIDEO_GALLERY = 1;
    private static final int REQUEST_CODE_VIDEO_PUBLISHED = 2;
    /**
     * Delivers messages to handleMsg, and is also used to post runnables such as the permission
     * toast and the button setup in onRecorderInited.
     */
    WeakHandler mHandler = new WeakHandler(this);
    /**
     * Copied into every VideoAttachment built by handleFinish.
     */
    private int mVideoStyle = 3;
    /**
     * Replaced with a seconds-only pattern in onResume when the maximum is at most 60000 ms, and
     * rewritten on every updateTotalDuration call, which picks the pattern from the current total.
     */
    private SimpleDateFormat mDataFormat = new SimpleDateFormat("mm:ss.S", Locale.CHINA); // "mm:ss.S"
    private int mRefer = 0;
    private int mUIStyle = 0;
    private static final int UI_STYLE_SPRING_FESTIVAL = 1;
    private static final String PREF_KEY_SHOW_STICKERS_RED_DOT = "show_stickers_red_dot";
    private static final String PREF_KEY_SHOW_BEAUTY_RED_DOT = "show_beauty_red_dot";
    /**
     * 当前保留的段落数
     */
    int mSegmentSizeForNormalVideo = 0;
    private JSONObject mExtJsonObj = null;
    private boolean isImportVideo = false;
    /**
     * Both directories are handed to the recorder by setPaths in initVideoRecorder.
     */
    private String mOutVideoPath = UgcMediaConfig.ssVideoDir;
    private String mTempPath = UgcMediaConfig.ssVideoCacheDir;
    private String mOwnerKey;
    /**
     * Set on every tick below the maximum and cleared on the first tick at the maximum, so
     * reaching the limit triggers onFinishedBtnClicked once; later ticks at the limit call
     * stopRecord(false) instead.
     */
    private boolean mNeedAutoSkip = false;
    /**
     * Set when finish is pressed during recording, which blocks further finish requests. onResume
     * clears it, and so does handleFinish for result -4 or -1002.
     */
    private boolean mRecorderFinishState;
    /**
     * Clamps the progress total to getMaxDuration before it is used, e.g. a total of 61234 with a
     * maximum of 60000 is passed on as 60000.
     */
    private View.OnClickListener mBottomToolClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int totalDuration = mProgressView.getTotalRecordingTime();
            if (totalDuration > getMaxDuration()) {
                totalDuration = getMaxDuration();
            }
            int id = v.getId();
            if (id == R.id.video_capture_delete_btn) {
                onDeleteBtnClicked();
            } else if (id == R.id.video_capture_finish_btn) {
                onFinishedBtnClicked(totalDuration);
            }
        }
    };
    View mToolBar;
    /**
     * When this is null, showOrHideViewWithAnimation creates a new animator for that call only,
     * and the field keeps its value.
     */
    ValueAnimator mFinishAnimator;
    TextView mFinishBtn;
    TextView mDeleteBtn;
    ValueAnimator mDeleteAnimator;
    RecorderButton mControlBtn;
    VideoRecodeProgressView mProgressView;
    /**
     * Created in onCreate as a BeautyCameraPreview and set to null in onDestroy. Several branches
     * also test whether it is a CameraPreview.
     */
    BaseRecorder mVideoRecorder;
    private View mControlLayout;
    private ImageView mCameraOrientationBtn;
    private SurfaceView mVideoSurfaceView;
    private ImageView mBackBtn;
    /**
     * Progress dialog shown by onFinishedBtnClicked and dismissed by handleFinish or on a failed
     * concat.
     */
    private ProgressDialogManager dialog;
    /**
     * True from the moment a finish is started until a concat result or failure is handled; it
     * blocks a second finish meanwhile.
     */
    private boolean isConcating = false;
    private String gdExtJson;
    private View mRecordingRedDotView;
    TextView mDurationTv;
    /**
     * Holds a strong reference to every object passed to putToStrongRefContainer, such as the
     * orientation listener, until onDestroy clears it.
     */
    private List<Object> mStrongRefContainer;
    OrientationManager mScreenOrientationHelper;
    /**
     * Last orientation reported; a report equal to it is ignored.
     */
    int mCurOrientation;
    ManualFocusView mVideoFocusView;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_video_capture_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initActions() {

    }

    /**
     * Calls initTitleBar first, so mBackBtn and mCameraOrientationBtn are found before the
     * press-feedback calls below use them.
     */
    @Override
    protected void initViews() {
        initTitleBar();
        mControlLayout = findViewById(R.id.video_capture_control_layout);
        mVideoSurfaceView = findViewById(R.id.video_capture_surface_view);
        // 修改预览的分辨率宽高比，例如16:9，调整surface
        adjustSurface();
        mVideoFocusView = findViewById(R.id.video_capture_manual_focus_view);
        mDeleteBtn = findViewById(R.id.video_capture_delete_btn);
        mControlBtn = findViewById(R.id.video_capture_control_btn);
        mFinishBtn = findViewById(R.id.video_capture_finish_btn);
        mProgressView = findViewById(R.id.video_capture_progress_view);
        mRecordingRedDotView = findViewById(R.id.video_capture_red_dot);
        mDurationTv = findViewById(R.id.video_capture_duration);
        mDeleteBtn.setOnClickListener(mBottomToolClickedListener);
        IPluginVideoPublisherDepend depend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
        PrefsHelper.getInstance().getBoolean2(PREF_KEY_SHOW_STICKERS_RED_DOT, true);
        // Touches on the focus overlay are always accepted, and a tap is forwarded as focusAt(x,
        // y) only while a recorder exists.
        mVideoFocusView.setListener(new ManualFocusView.Listener() {
            @Override
            public boolean canPerformTouchEvent() {
                return true;
            }

            @Override
            public void interceptTouchEvent(float x, float y) {
            }

            @Override
            public void performTouchEvent(float x, float y) {
                if (mVideoRecorder != null) {
                    mVideoRecorder.focusAt(x, y);
                }

            }
        });
        mFinishBtn.setOnClickListener(mBottomToolClickedListener);

        // Both buttons start hidden. The delete button is animated back in by stopRecord, and all
        // segments being deleted hides both again.
        DimensionUtils.setViewVisibility(mDeleteBtn, View.GONE);
        DimensionUtils.setViewVisibility(mFinishBtn, View.GONE);
        DisplayUtils.setPressFeedback(mBackBtn);
        DisplayUtils.setPressFeedback(mCameraOrientationBtn);
        DisplayUtils.setPressFeedback(mFinishBtn);
        DisplayUtils.setPressFeedback(mDeleteBtn);
        // The listener is registered only when onCreate has already created the helper; it is kept
        // alive through putToStrongRefContainer.
        if (mScreenOrientationHelper != null) {
            mScreenOrientationHelper.addListener(putToStrongRefContainer(new OrientationListener() {
                @Override
                public void onScreenOrientationChanged(int orientation) {
                    Logger.d(TAG, "onScreenOrientationChanged: " + orientation);
                    if (orientation == mCurOrientation) {
                        return;
                    }
                    switch (orientation) {
                        case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                            if (mVideoRecorder != null) {
                            }
                            break;
                        case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                            if (mVideoRecorder != null) {
                            }
                            break;
                        case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                            if (mVideoRecorder != null) {
                            }
                            break;
                        default:
                            break;
                    }
                    // Recording the new value here makes the early return above skip any repeated
                    // report of the same orientation.
                    mCurOrientation = orientation;
                }
            }));
            // Tracking is stopped by startRecord while a segment records, started again when the
            // last segment is deleted, and stopped for good in onDestroy.
            mScreenOrientationHelper.start();
        }
    }

    /**
     * Builds a new list of four items, each pairing an integer value with a drawable, in a fixed
     * order.
     */
    private List<TemplateSelectView.TemplateItem> getTemplateData() {
        List<TemplateSelectView.TemplateItem> data = new ArrayList<>();
        data.add(new TemplateSelectView.TemplateItem(256, R.drawable.publisher_god_wealth));
        data.add(new TemplateSelectView.TemplateItem(512, R.drawable.publisher_fu_daole));
        data.add(new TemplateSelectView.TemplateItem(768, R.drawable.publisher_super_star));
        data.add(new TemplateSelectView.TemplateItem(1024, R.drawable.publisher_year_by_year));
        return data;
    }

    /**
     * Callers must ensure mVideoRecorder is non-null, which onConcatFinished checks before
     * calling. isConcating is cleared first, so a later finish can run whatever the result was.
     */
    private void handleFinish(int res, @NonNull String videoPath, long duration) {
        isConcating = false;
        VideoAttachment videoAttachment = new VideoAttachment();
        videoAttachment.setSeparateVideoPath(videoPath);
        videoAttachment.setSeparateAudioPath(mVideoRecorder.getBackCameraId());
        videoAttachment.setDuration(duration);
        videoAttachment.setCreateType("shooting");
        videoAttachment.setVideoStyle(mVideoStyle);
        videoAttachment.setWidth(mVideoSurfaceView.getWidth());
        videoAttachment.setHeight(mVideoSurfaceView.getHeight());
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only results -4 and -1002 show the permission toast and clear mRecorderFinishState,
        // which lets finish be pressed again. Other non-zero results just end with the dialog
        // dismissed.
        if (res != 0) {
            if (res == -4 || res == -1002) {
                // Posted through mHandler so the toast is shown on the handler's thread rather
                // than the thread that reported the result.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastRes(getContext(), R.string.publisher_video_camera_audio_permission_miss);
                    }
                });
                mRecorderFinishState = false;
            }
        }
    }

    /**
     * Counterpart of showRecordingRedDot. Any animation on the dot is cleared before it is set to
     * GONE. It is called on stop, on finish and when all segments are deleted.
     */
    final void hideRecordingRedDot() {
        AnimationHelper.clearAnimation(mRecordingRedDotView);
        DimensionUtils.setViewVisibility(mRecordingRedDotView, View.GONE);
    }

    private void initArguments() {
    }

    /**
     * The activity itself handles both buttons, and onClick tells them apart by comparing view
     * references.
     */
    private void initTitleBar() {
        mBackBtn = findViewById(R.id.back_btn);
        mCameraOrientationBtn = findViewById(R.id.camera_orientation_btn);
        mToolBar = findViewById(R.id.tool_bar);
        mCameraOrientationBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
    }

    /**
     * Called only from onCreate after the recorder exists. Any Throwable from setPaths or setData
     * shows a toast and finishes the activity.
     */
    private void initVideoRecorder() {
        try {
            DimensionUtils.setViewVisibility(mVideoSurfaceView, View.VISIBLE);
            mVideoRecorder.setPaths(mOutVideoPath, mTempPath);
            if (mProgressView != null) {
                mProgressView.setData(getMaxDuration());
            }
        } catch (Throwable e) {
            if (Logger.debug()) {
                e.printStackTrace();
            }
            ToastUtils.showToastRes(getContext(), R.string.unavailable_cpu_mode);
            finish();
        }
    }

    /**
     * ClickThrottle.isIntervalPassed drops taps that come too soon after an earlier one, so rapid
     * taps reach the recorder only once per interval.
     */
    private void onCameraSwitchClicked() {
        if (mVideoRecorder == null) {
            return;
        }
        if (ClickThrottle.isIntervalPassed()) {
            mVideoRecorder.pauseRecording();
        }
    }

    /**
     * Returns silently when the publisher dependency is unavailable. Otherwise it asks for
     * confirmation and acts only when the positive button is pressed.
     */
    final void onDeleteBtnClicked() {
        if (mVideoRecorder == null) {
            return;
        }
        IPluginVideoPublisherDepend depend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
        if (!DependLocator.isAvailable(IPluginVideoPublisherDepend.class)) {
            return;
        }
        AlertDialogs.DialogBuilder builder = depend.getThemedAlertDlgBuilder(VideoCaptureActivity.this);
        builder.setTitle(getString(R.string.publisher_check_delete_video));
        builder.setPositiveButton(getString(R.string.publisher_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only a 0 result removes the last segment. Any other value just marks the delete
                // button selected and leaves the segments as they are.
                if (mVideoRecorder.getCameraCount() == 0) {
                    mProgressView.removeLastSegment();
                    mSegmentSizeForNormalVideo = mProgressView.getSegmentSize();
                    updateTotalDuration();
                    mDeleteBtn.setSelected(false);
                    // With no segments left, the screen goes back to its idle state: the time
                    // label, the delete and finish buttons and the red dot are hidden, the toolbar
                    // is shown again and orientation tracking restarts.
                    if (mProgressView.getSegmentSize() <= 0) {
                        DimensionUtils.setViewVisibility(mDurationTv, View.GONE);
                        showOrHideViewWithAnimation(mDeleteAnimator, mDeleteBtn, false);
                        showOrHideViewWithAnimation(mFinishAnimator, mFinishBtn, false);
                        DimensionUtils.setViewVisibility(mToolBar, View.VISIBLE);
                        hideRecordingRedDot();
                        if (mScreenOrientationHelper != null) {
                            mScreenOrientationHelper.start();
                        }
                    }
                } else {
                    mDeleteBtn.setSelected(true);
                }
            }
        });
        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This dialog is the callback's DialogInterface parameter, which shadows the
                // progress dialog field.
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });
        // Not cancelable, so only the two buttons close the confirmation.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The three guards drop a finish request when there is no recorder, when a concat is running,
     * or when a finish was already requested while recording.
     */
    final void onFinishedBtnClicked(int totalDuration) {
        if (mVideoRecorder == null) {
            return;
        }
        if (isConcating) {
            return;
        }
        if (mRecorderFinishState) {
            return;
        }
        // The dialog is shown and isConcating is set before any recorder call, so a failure below
        // must clear both, as the error branches do.
        dialog = new ProgressDialogManager();
        dialog.setProgress(R.string.publisher_video_handle_hint);
        dialog.setCancelable(false);
        dialog.show(this);
        isConcating = true;
        mControlBtn.setRecorderStatus(2);
        mProgressView.stopRecording();
        // When a segment is still recording, the recording UI is torn down here. For a
        // CameraPreview the method returns before concatVideos, leaving isConcating set and the
        // dialog shown until handleFinish runs.
        if (mVideoRecorder.isRecording()) {
            mRecorderFinishState = true;
            mVideoRecorder.startRecording();
            DimensionUtils.setViewVisibility(mToolBar, View.VISIBLE);
            DimensionUtils.setViewVisibility(mDurationTv, View.INVISIBLE);
            hideRecordingRedDot();
            if (mVideoRecorder instanceof CameraPreview) {
                return;
            }
        }
        try {
            // Any non-zero result is handled the same way as an exception: the flag is cleared and
            // the dialog dismissed so the user can try again. Exceptions are rethrown only in
            // debug builds.
            int res = mVideoRecorder.concatVideos(mProgressView.getSegmentPaths());
            if (res != 0) {
                Logger.d(TAG, "contact video fail res = " + res);
                isConcating = false;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Throwable e) {
            isConcating = false;
            if (dialog != null) {
                dialog.dismiss();
            }
            if (Logger.debug()) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * A positive reported duration wins. Otherwise the progress view's total is used, e.g. a
     * duration of 0 with 4500 ms recorded passes 4500.
     */
    @Override
    public void onConcatFinished(int errorCode, @NonNull String videosPath, int duration) {
        if (mVideoRecorder == null) {
            return;
        }
        long totalRecordingTime = duration > 0 ? (long) duration : mProgressView.getTotalRecordingTime();
        handleFinish(errorCode, videosPath, totalRecordingTime);
    }

    @Override
    @NonNull
    protected ICapturePresenter createPresenter(Context context) {
        return new VideoCapturePresenter(context);
    }

    /**
     * 如果分段数不能超过某个值，这里进行数量大小的调整，同时将时间调整到对应正确的值。
     */
    final void resetState(int size) {
    	while (mProgressView.getSegmentSize() > size && mVideoRecorder.getCameraCount() == 0) {
            mProgressView.removeLastSegment();
        }
        mSegmentSizeForNormalVideo = mProgressView.getSegmentSize();
        updateTotalDuration();
        DimensionUtils.setViewVisibility(mDurationTv, View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoRecorder != null) {
            int segmentSize=mProgressView.getSegmentSize();
            if(segmentSize>getMaxDuration()){
                segmentSize=getMaxDuration();
            }
            mVideoRecorder.setFacing(segmentSize);
            mRecorderFinishState = false;
            int ret = mVideoRecorder.getMaxZoom();
            // A negative value is treated as a failed prepare, as the log says. The activity
            // finishes and the remaining resume steps are skipped.
            if(ret<0){
                Logger.e(TAG, "TTVideoRecorder.prepare error="+ret);
                finish();
                return;
            }
        }
        if (mVideoRecorder != null && mProgressView.getSegmentSize() == 0) {
            DimensionUtils.setViewVisibility(mDeleteBtn, View.GONE);
        }
        // With a maximum of 60000 ms or less, the label never needs minutes. updateTotalDuration
        // still picks its own pattern on each call.
        if (mVideoRecorder != null && getMaxDuration() <= 60000) {
            mDataFormat = new SimpleDateFormat("ss.S", Locale.CHINA);
        }
        // Clears the focus view's background after a 500 ms delay, once the view has been resumed.
        if (mVideoFocusView != null) {
            mVideoFocusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoFocusView.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }, 500L);
        }
    }

    @Override
    protected void onPause() {
        // The camera is released before stopRecord(true). That call keeps the delete button hidden
        // after a fresh segment, and it resets the recorder for a CameraPreview or when nothing
        // was recording.
        super.onPause();
        if (mVideoRecorder != null) {
            mVideoRecorder.releaseCamera();
        }
        stopRecord(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set right after super.onCreate, before the recorder is created.
        super.onCreate(savedInstanceState);
        // 保持Activity屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        mScreenOrientationHelper = new OrientationManager(getContext());
        initArguments();
        try {
            // If the recorder cannot be built, the activity finishes and returns, so
            // initVideoRecorder never runs with a null recorder.
            mVideoRecorder = new BeautyCameraPreview(this, mVideoSurfaceView);
            mVideoRecorder.setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        initVideoRecorder();
    }

    @Override
    protected void onDestroy() {
        // Setting mVideoRecorder to null makes later callbacks such as onConcatFinished,
        // updateTotalDuration and the button callbacks return early.
        super.onDestroy();
        if (mVideoRecorder != null) {
            mVideoRecorder.stopRecording();
            mVideoRecorder = null;
        }
        if (mScreenOrientationHelper != null) {
            mScreenOrientationHelper.stop();
        }
        // Only the three-second message is removed here. The 100 ms tick is already removed by
        // stopRecord, which onPause calls before destruction.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_DISMISS_THREE_SECOND);
        }
        if (mStrongRefContainer != null) {
            mStrongRefContainer.clear();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoRecorder != null) {
            mVideoRecorder.resumeRecording();
        }
    }

    /**
     * An active segment is stopped first with fromOnPause false, so the delete button comes back.
     * Leaving then needs confirmation only when segments exist.
     */
    public void onBackClicked() {
        if (mVideoRecorder != null && mVideoRecorder.isRecording()) {
            stopRecord(false);
        }
        if (mVideoRecorder != null && mProgressView.getSegmentSize() > 0) {
            IPluginVideoPublisherDepend depend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
            // When the dependency is unavailable, the method returns without finishing, so the
            // back press has no further effect.
            if (!DependLocator.isAvailable(IPluginVideoPublisherDepend.class)) {
                return;
            }
            AlertDialogs.DialogBuilder builder = depend.getThemedAlertDlgBuilder(VideoCaptureActivity.this);
            builder.setTitle(R.string.publisher_video_capture_back_hint);
            builder.setPositiveButton(R.string.publisher_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both exit paths set the same result code before finishing.
                    setResult(4104);
                    finish();
                }
            });
            builder.setNegativeButton(R.string.publisher_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            setResult(4104);
            finish();
        }
    }

    /**
     * Returns milliseconds, as the 60000 and 3000 comparisons against recorded totals elsewhere in
     * this class show.
     */
    final int getMaxDuration() {
        return UgcMediaConfig.getMediaMakerDuration(true);
    }

    /**
     * 显示放大动画
     */
    private void showEnLargeAnimation(final View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.3f, 1f);
        animator.setDuration(150);
        animator.setInterpolator(PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        animator.start();
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            onBackClicked();
            showEnLargeAnimation(v);
        } else if (v == mCameraOrientationBtn) {
            onCameraSwitchClicked();
            showEnLargeAnimation(v);
        	if (mVideoRecorder instanceof CameraPreview) {
        		mCameraOrientationBtn.setEnabled(false);
        	}
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_UPDATE_TOTAL_DURATION) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_TOTAL_DURATION), 100L);
            updateTotalDuration();
        } else if (msg.what == MSG_DISMISS_THREE_SECOND) {
        }
    }

    /**
     * 展现或者隐藏带有动画的View
     */
    final void showOrHideViewWithAnimation(ValueAnimator animator, final View view, final boolean show) {
        // 判断View是不是已经处于需要显示/隐藏的状态
        if (view.getVisibility() == (show ? View.VISIBLE : View.GONE)) {
            return;
        }
        // Showing makes the view visible before animating it, so the growing scale and alpha can
        // be seen.
        if (show) {
            DimensionUtils.setViewVisibility(view, View.VISIBLE);
        }
        // A missing animator is replaced by a 400 ms animator driving scale and alpha together.
        // When hiding, the view is set to GONE once the value drops to 0.05 or below, e.g. at
        // 0.04.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(show ? 0f : 1.0f, show ? 1.0f : 0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setAlpha(scale);
                    if (!show && scale <= 0.05) {
                        DimensionUtils.setViewVisibility(view, View.GONE);
                    }
                }
            });
            animator.setDuration(400L);
            animator.setInterpolator(PathInterpolatorCompat.create(0.14f, 1f, 0.34f, 1f));
        }
        // An animator that is already running is left alone rather than restarted.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    /**
     * Returns without a dialog when the dependency is unavailable. Its only button finishes the
     * activity.
     */
    private void showPermissDenyDialog(int resId) {
        IPluginVideoPublisherDepend depend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
        if (!DependLocator.isAvailable(IPluginVideoPublisherDepend.class)) {
            return;
        }
        AlertDialogs.DialogBuilder builder = depend.getThemedAlertDlgBuilder(VideoCaptureActivity.this);
        builder.setMessage(resId);
        builder.setPositiveButton(R.string.publisher_permission_deny_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * 显示闪烁的红点
     */
    private void showRecordingRedDot() {
        DimensionUtils.setViewVisibility(mRecordingRedDotView, View.VISIBLE);
    }

    /**
     * 开始拍摄
     */
    final void startRecord() {
        if (mVideoRecorder == null) {
            return;
        }
        if (mVideoRecorder.isRecording()) {
            return;
        }
        try {
            // Only a 0 return starts a segment and changes the UI. Any other value leaves
            // everything as it was. Exceptions are rethrown only in debug builds.
            // The recorders start a segment in getCameraCount and answer 0 when it started.
            if (mVideoRecorder.getCameraCount() == 0) {
                // The segment is opened with an empty name. The label is refreshed at once, and
                // the first tick is queued 100 ms later.
                mProgressView.startSegment("");
                updateTotalDuration();
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_TOTAL_DURATION), 100l);
                // While recording, the delete button and the toolbar are hidden, the time label
                // and red dot are shown, and orientation tracking stops.
                showOrHideViewWithAnimation(mDeleteAnimator, mDeleteBtn, false);

                DimensionUtils.setViewVisibility(mDurationTv, View.VISIBLE);
                DimensionUtils.setViewVisibility(mToolBar, View.INVISIBLE);
                showRecordingRedDot();
                if (mScreenOrientationHelper != null) {
                    mScreenOrientationHelper.stop();
                }
            }
        } catch (Throwable e) {
            if (Logger.debug()) {
                Logger.d(TAG, "start recorder fail");
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * 停止拍摄
     */
    final void stopRecord(boolean fromOnPause) {
        if (mVideoRecorder == null) {
            return;
        }
        mHandler.removeMessages(MSG_UPDATE_TOTAL_DURATION);
        if (mVideoRecorder.isRecording()) {
            DimensionUtils.setViewVisibility(mToolBar, View.VISIBLE);
            DimensionUtils.setViewVisibility(mDurationTv, View.INVISIBLE);
            // A user stop always brings the delete button back. A stop from onPause does so only
            // when the segment count has not grown past the kept count, e.g. kept 2 and now 3
            // leaves it hidden.
            if (!fromOnPause || (mProgressView.getSegmentSize() <= mSegmentSizeForNormalVideo)) {
                showOrHideViewWithAnimation(mDeleteAnimator, mDeleteBtn, true);
            }
            hideRecordingRedDot();
            mProgressView.stopRecording();
            try {
                if (fromOnPause && (mVideoRecorder instanceof CameraPreview)) {
                    mVideoRecorder.reset();
                } else {
                    mVideoRecorder.startRecording();
                }
                updateTotalDuration();
            } catch (Throwable e) {
                if (Logger.debug()) {
                    Logger.d(TAG, "stop recorder fail");
                    throw new IllegalStateException(e);
                }
            }
        } else if (fromOnPause) {
            mVideoRecorder.reset();
        }
    }

    /**
     * 每隔100ms更新拍摄的时间
     */
    final void updateTotalDuration() {
        if (mVideoRecorder == null) {
            return;
        }
        int totalDuration = mProgressView.getTotalRecordingTime();
        if (totalDuration > getMaxDuration()) {
            totalDuration = getMaxDuration();
        }
        String time;
        if (mVideoRecorder != null && totalDuration < 1000 * 60) {
            mDataFormat = new SimpleDateFormat("ss.S", Locale.CHINA);
            time = String.format("%.1f", totalDuration / (double) 1000);
        } else {
            mDataFormat = new SimpleDateFormat("mm:ss.S", Locale.CHINA);
            time = mDataFormat.format(new Date(totalDuration));
        }
        // With a 60000 ms maximum, a clamped total of 60000 fails the test below 60 s and would
        // take the minutes pattern, so the label is forced to "60.0".
        if (totalDuration >= getMaxDuration() && getMaxDuration() == 60000) {
            time = "60.0";
        }
        //"mm:ss.S"
        time = time.substring(0, Math.min(7, time.length()));
        mDurationTv.setText(time);
        // Below the maximum, the auto-finish flag is armed, and a paused session with time
        // recorded sets status 2. At the maximum the flag fires once: ticks at 59900 arm it, and
        // the tick at 60000 calls onFinishedBtnClicked(60000).
        if (totalDuration < getMaxDuration()) {
            mNeedAutoSkip = true;
            mControlBtn.updateState(true, true);
            if (totalDuration > 0 && !mVideoRecorder.isRecording()) {
                mControlBtn.setRecorderStatus(2);
            }
        } else {
            mControlBtn.updateState(false, true);
            if (mNeedAutoSkip) {
                mNeedAutoSkip = false;
                onFinishedBtnClicked(totalDuration);
            } else {
                stopRecord(false);
            }
        }
    }

    @Override
    public void onPermissionMiss() {
    }

    /**
     * The callbacks are installed through mHandler.post, so they are set up on the handler's
     * thread whichever thread reports initialisation. Hold and start both open a segment only when
     * the recorder is idle.
     */
    @Override
    public void onRecorderInited(boolean hasFrontCamera) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mControlBtn != null) {
                    mControlBtn.setListener(new com.bytedance.ugc.medialib.tt.widget.RecorderButton.Callback() {
                        @Override
                        public void onHoldRecorder() {
                            if (mVideoRecorder == null) {
                                return;
                            }
                            if (!mVideoRecorder.isRecording()) {
                                startRecord();
                            }
                        }

                        @Override
                        public void onStartRecorder() {
                            if (mVideoRecorder == null) {
                                return;
                            }
                            if (!mVideoRecorder.isRecording()) {
                                startRecord();
                            }
                        }

                        @Override
                        public void onStopRecorder(boolean reset) {
                            if (mVideoRecorder == null) {
                                return;
                            }
                            if (mVideoRecorder.isRecording()) {
                                stopRecord(false);
                                // After a stop that leaves under 3000 ms in total, any pending
                                // three-second message is removed before a new one is queued, so
                                // at most one is waiting.
                                if (mProgressView.getTotalRecordingTime() < 3000) {
                                    mHandler.removeMessages(MSG_DISMISS_THREE_SECOND);
                                    mHandler.sendEmptyMessageDelayed(MSG_DISMISS_THREE_SECOND, 3000L);
                                }
                            }
                        }

                        @Override
                        public void onFinish(boolean reset) {
                            onStopRecorder(reset);
                            int totalDuration = mProgressView.getTotalRecordingTime();
                            if (totalDuration > getMaxDuration()) {
                                totalDuration = getMaxDuration();
                            }
                            //当拍摄少于3s   不拼接  重置
                            if (totalDuration < 3000) {
                                if (reset) {
                                	resetState(mSegmentSizeForNormalVideo);
                                }
                            } else {
                                onFinishedBtnClicked(totalDuration);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Null is ignored. The argument is returned unchanged, so a call can wrap an object inline as
     * initViews does; the list is created on first use.
     */
    public <T> T putToStrongRefContainer(T object) {
        if (object != null) {
            if (mStrongRefContainer == null) {
                mStrongRefContainer = new ArrayList<>();
            }
            mStrongRefContainer.add(object);
        }
        return object;
    }

    /**
     * 修改surface的宽高
     */
    private void adjustSurface() {
        if (mVideoSurfaceView == null || getContext() == null) {
            return;
        }
        int oriWidth = DimensionUtils.getScreenWidth(getContext().getApplicationContext());
        int realHeight = CutLayoutHelper.getScreenHeight(getContext());
        float[] params = CutLayoutHelper.computeFitRect(getContext(),
                oriWidth, realHeight, 9, 16);
        LinearLayout.LayoutParams surfaceParams = new LinearLayout.LayoutParams((int) params[2], (int) params[3]);
        mVideoSurfaceView.setLayoutParams(surfaceParams);
        mVideoSurfaceView.setX(params[0]);
    }
}
