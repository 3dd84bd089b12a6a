/*
 * Runs a camera screen that records video in segments, tracks them in a progress view, and hands
 * the joined result to an editing screen. onViewCreated reads the arguments, binds the views and
 * builds a recorder; in the default branch the recorder reports back here through
 * onRecorderInited, onConcatFinished and onPermissionMiss. While a segment records, handler
 * message 1 repeats every 100 ms and calls updateRecordingTime, which formats the elapsed time,
 * shows or hides the undo and finish buttons by duration and, at the limit, completes or pauses
 * the take. onRecordingCompleted asks the recorder to concatenate the segment paths, and a
 * successful onConcatFinished builds a VideoAttachment and opens the edit route, whose OK result
 * finishes the host activity. onPause releases the camera and rolls back template segments, and
 * onDestroy stops the recorder.
 */
package com.bytedance.ugc.medialib.tt;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.prefs.SharedPrefsEditorCompat;
import com.bytedance.router.Router;
import com.bytedance.ugc.medialib.tt.cut.CutLayoutHelper;
import com.bytedance.ugc.medialib.tt.helper.AnimationHelper;
import com.bytedance.ugc.medialib.tt.helper.ClickThrottle;
import com.bytedance.ugc.medialib.tt.helper.DisplayUtils;
import com.bytedance.ugc.medialib.tt.helper.EventParamsUtils;
import com.bytedance.ugc.medialib.tt.helper.FileUtils2;
import com.bytedance.ugc.medialib.tt.helper.MediaUtils;
import com.bytedance.ugc.medialib.tt.helper.OrientationManager;
import com.bytedance.ugc.medialib.tt.helper.UgcMediaConfig;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.bytedance.ugc.medialib.tt.preview.BeautyCameraPreview;
import com.bytedance.ugc.medialib.tt.recorder.BaseRecorder;
import com.bytedance.ugc.medialib.tt.recorder.RecorderListener;
import com.bytedance.ugc.medialib.tt.recorder.VideoPublisherNavigator;
import com.bytedance.ugc.medialib.tt.ttrecorder.CameraPreview;
import com.bytedance.ugc.medialib.tt.widget.BeautySelectView;
import com.bytedance.ugc.medialib.tt.widget.ManualFocusView;
import com.bytedance.ugc.medialib.tt.widget.ProgressDialogManager;
import com.bytedance.ugc.medialib.tt.widget.RecorderButton;
import com.bytedance.ugc.medialib.tt.widget.TemplateSelectView;
import com.bytedance.ugc.medialib.tt.widget.VideoRecodeProgressView;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.module.IPluginVideoPublisherDepend;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.depend.DependLocator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoShootFragment extends BaseFragment implements View.OnClickListener,
        WeakHandler.IHandler, RecorderListener, TemplateSelectView.OnEffectSelectedListener {

    final static String TAG = VideoShootFragment.class.getSimpleName();

    View stickerButton;
    BeautySelectView beautySelectView;
    TemplateSelectView templateSelectView;
    RecorderButton recordButton;
    TextView recordTimeView;
    private View bottomPanel;
    View controlPanel;
    View pauseHintView;
    private View pausedOverlay;
    private View styleHiddenView;

    View stickerHintView;
    View beautyButton;
    int pendingState;
    BaseRecorder recorder;
    VideoRecodeProgressView progressView;
    TextView tipView;
    private SurfaceView previewSurface;
    ManualFocusView focusView;
    TextView undoButton;
    TextView finishButton;
    private ImageView backButton;
    private ImageView switchCameraButton;
    private View nextButton;
    private ImageView beautyRedDot;
    private ImageView stickerRedDot;
    private String taskOwnerKey;

    /**
     * Dispatches messages to handleMsg: what 1 is the 100 ms recording tick and what 2 hides the
     * tip text. onDestroy removes only pending what 2 messages.
     */
    WeakHandler handler = new WeakHandler(this);
    /** Told when the last recorded segment is deleted; unset unless a host listens. */
    SegmentCallback segmentCallback;

    /**
     * Single-method hook for the segmentCallback field, called with no arguments.
     */
    interface SegmentCallback {
        void onSegmentsCleared();
    }
    /**
     * Kept as the raw string so openAlbum can forward it unchanged, while parseArguments parses a
     * copy into extJson.
     */
    private String extJsonArg;
    private CircleBoard circleBoard;
    private boolean isPaused;
    /**
     * Keeps every object passed to retainObject referenced by this fragment until onDestroy clears
     * the list.
     */
    private List<Object> attachedObjects;
    private ProgressDialogManager loadingDialog;
    /**
     * Style code copied into the attachment; the video_style argument replaces it and also falls
     * back to 3.
     */
    private int videoStyle = 3;

    /**
     * Copies up to three keys from extJson: category_id goes under category_name, enter_type as a
     * string and concern_id as a long, each only when present. Example: {"category_id":"7","x":1}
     * gives {"category_name":"7"}. Null input returns null, and a JSONException from put is
     * swallowed, leaving the keys added so far.
     */
    private JSONObject filterStatParams(JSONObject extJson) {
        JSONObject result = null;
        if (extJson == null) {
            return result;
        }

        result = new JSONObject();
        try {
            if (extJson.has("category_id")) {
                result.put("category_name", extJson.optString("category_id"));
            }
            if (extJson.has("enter_type")) {
                result.put("enter_type", extJson.optString("enter_type"));
            }
            if (extJson.has("concern_id")) {
                result.put("concern_id", extJson.optLong("concern_id"));
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Replaced by updateRecordingTime and onResume as the pattern switches between ss.S and
     * mm:ss.S.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss.S", Locale.CHINA);

    /**
     * Clears isContacting first so a later onRecordingCompleted can run again. The video path is
     * the concatenated output, the audio path is what recorder.getBackCameraId() returns, and
     * width and height are the preview surface's current size.
     */
    private void onVideoConcatenated(int result, String outputFile, long duration) {
        isContacting = false;
        VideoAttachment attachment = new VideoAttachment();
        attachment.setSeparateVideoPath(outputFile);
        attachment.setSeparateAudioPath(recorder.getBackCameraId());
        attachment.setDuration(duration);
        attachment.setCreateType("shooting");
        attachment.setVideoStyle(videoStyle);
        attachment.setWidth(previewSurface.getWidth());
        attachment.setHeight(previewSurface.getHeight());
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Result 0 opens the editor; -1002 and -4 post a toast and clear isPaused; any other
        // nonzero result only leaves the dialog dismissed.
        if (result == 0) {
            openVideoEdit(attachment);
        } else if (result == -1002 || result == -4) {
            handler.post(new ToastRunnable(this));
            isPaused = false;
        }
    }


    /**
     * Fades a view in or out over 400 ms. It returns early when the view is already VISIBLE for a
     * show or GONE for a hide, so an INVISIBLE view still animates toward hidden. Showing sets
     * VISIBLE before the fade so the fade can be seen. When the given animator is null, a new one
     * runs 0→1 or 1→0 and passes each value to FadeAnimatorListener with the view and direction.
     */
    void animateViewVisibility(ValueAnimator viewAnimator, final View view, boolean targetShown) {
        if (view.getVisibility() == (targetShown ? View.VISIBLE : View.GONE)) {
            return;
        }
        if (targetShown) {
            DimensionUtils.setVisibility(view, View.VISIBLE);
        }
        if (viewAnimator == null) {
            viewAnimator = ValueAnimator.ofFloat(targetShown ? 0f : 1f, targetShown ? 1f : 0f);
            viewAnimator.addUpdateListener(new FadeAnimatorListener(this, view, targetShown));
            viewAnimator.setDuration(400);
            viewAnimator.setInterpolator(PathInterpolatorCompat.create(0.14f, 1f, 0.34f, 1f));
        }
        // A passed-in animator that is already running is left alone rather than restarted.
        if (!viewAnimator.isRunning()) {
            viewAnimator.start();
        }
    }


    /**
     * Sets the night drawables on the four icons when isNight is true; a false value changes no
     * icon here.
     */
    private void updateThemeIcons(Resources resources, boolean isNight) {
        if (isNight) {
            backButton.setImageResource(MedialibResources.drawable.ic_shoot_close_night);
            switchCameraButton.setImageResource(MedialibResources.drawable.ic_switch_camera_night);
            beautyIcon.setImageResource(MedialibResources.drawable.ic_beauty_night);
            effectIcon.setImageResource(MedialibResources.drawable.ic_sticker_night);
        }
    }


    /**
     * Binds the back, switch-camera and pause-hint views and routes both buttons to onClick. It
     * has to run before initViews, which applies press feedback to backButton and
     * switchCameraButton.
     */
    private void bindBaseViews(View contentView) {
        if (contentView == null) return;
        backButton = contentView.findViewById(MedialibResources.id.back_button);
        switchCameraButton = contentView.findViewById(MedialibResources.id.switch_camera_button);
        pauseHintView = contentView.findViewById(MedialibResources.id.pause_hint);
        switchCameraButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Request code for the edit route; onActivityResult tells it apart from request code 1.
     */
    private static final int REQ_CODE_EDIT_VEDIO = 0x2;

    /**
     * Opens the video edit route with the task owner, the two recorder paths, the circle board and
     * the attachment as extras. extJson is created when absent so effects_theme_id, the last
     * selected template id, is always written before it is serialised. The toast flag is put only
     * as false, which is the value onStart sets. Any exception is swallowed in release builds and
     * rethrown as IllegalStateException in debug.
     */
    private void openVideoEdit(VideoAttachment videoAttachment) {
        if (videoAttachment == null) return;
        try {
            Intent intent = Router.buildRoute(getContext(), "//videopublisher/videoedit").withParam("activity_trans_type", 3).buildIntent();
            if (intent != null) {
                Bundle args = new Bundle();
                args.putString("task_owner_key", taskOwnerKey);
                args.putString("video_input_path", recorder.getFrontCameraId());
                args.putString("audio_input_path", recorder.getBackCameraId());
                args.putSerializable("circle_board", circleBoard);
                args.putParcelable("video_attachment", videoAttachment);
                if (!needShowEditToast) {
                    args.putBoolean("video_edit_page_need_show_toast", false);
                }
                args.putInt("video_tt_refer", referSource);
                if (extJson == null) {
                    extJson = new JSONObject();
                }
                extJson.put("effects_theme_id", templateSelectView.getLastSelectedId());
                args.putString("video_ext_json", extJson.toString());
                intent.putExtras(args);
                startActivityForResult(intent, REQ_CODE_EDIT_VEDIO);
            }
        } catch (Exception e) {
            if (Logger.isDebug()) {
                throw new IllegalStateException("需要传入录制完成后跳转的Activity的全类名");
            }
        }
    }

    /**
     * Logs under publisher_video_shoot with the current account's id and name and the whole
     * extJson as extra data.
     */
    void reportShootEvent(String event) {
        EventLogger.logEvent(getActivity(), "publisher_video_shoot", event, AccountManager2.getInstance().getUserId(), AccountManager2.getInstance().getUserName(), extJson);
    }

    void sendEvent(String event, JSONObject params) {
        EventTracker.trackEvent(event, params);
    }

    /**
     * Ends the current segment. Without a template (id <= 0) it first snapshots the segment count
     * into lastSegmentCount, the baseline for the undo and finish visibility checks. Removing
     * message 1 stops the recording tick. When nothing is recording, the only effect is a reset if
     * needReset is set.
     */
    void pauseRecording(boolean needReset) {
        if (recorder == null) {
            return;
        }
        if (templateSelectView.getLastSelectedId() <= 0) {
            lastSegmentCount = progressView.getSegmentSize();
        }
        handler.removeMessages(1);
        if (recorder.isRecording()) {
            DimensionUtils.setVisibility(pauseHintView, View.VISIBLE);
            showBottomControls();
            DimensionUtils.setVisibility(recordTimeView, View.INVISIBLE);
            // Undo shows when not resetting and either no template is selected (id < 0) or no
            // segment was added since the snapshot. Example: template 512, lastSegmentCount 2, 3
            // segments now → undo stays hidden.
            boolean pauseShowLineMode = (!needReset) && ((templateSelectView.getLastSelectedId() < 0) || progressView.getSegmentSize() <= lastSegmentCount);
            if (pauseShowLineMode) {
                animateViewVisibility(topViewAnimator, undoButton, true);
            }
            hidePausedOverlay();
            progressView.stopRecording();
            try {
                // A reset is used only for a CameraPreview with needReset; every other case calls
                // the recorder's startRecording, then the time label is refreshed.
                if (needReset && recorder instanceof CameraPreview) {
                    recorder.reset();
                } else {
                    recorder.startRecording();
                }
                updateRecordingTime();
            } catch (Throwable throwable) {
                if (Logger.isDebug()) {
                    Logger.logError(TAG, "stop recorder fail");
                    throw new IllegalStateException(throwable);
                }
            }

        } else {
            if (needReset) {
                recorder.reset();
            }
        }
    }

    /**
     * Removes trailing segments from the progress view until segmentSize remain, stopping early
     * once the recorder's state is nonzero. Example: 5 segments, target 3, state 0 throughout →
     * two removed and lastSegmentCount becomes 3. The time label is then refreshed and hidden.
     */
    void rollbackSegments(int segmentSize) {
        while (progressView.getSegmentSize() > segmentSize) {
            if (recorder.getRecordingState() != 0) break;
            progressView.removeLastSegment();
        }
        lastSegmentCount = progressView.getSegmentSize();
        updateRecordingTime();
        DimensionUtils.setVisibility(recordTimeView, View.GONE);
    }

    /**
     * Pulses the view's scale 1 → 1.3 → 1 over 150 ms, passing each value to ScaleAnimatorListener
     * with the view.
     */
    private void animateClick(View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(1.f, 1.3f, 1.f);
        animator.setDuration(150);
        animator.setInterpolator(PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1.0f));
        animator.addUpdateListener(new ScaleAnimatorListener(this, view));
        animator.start();
    }


    /**
     * Logs an abandon event from the filtered stat params plus page_type; with a null extJson the
     * params object handed to putSafely is null.
     */
    void reportAbandon(String page_type) {
        JSONObject params = filterStatParams(extJson);
        EventParamsUtils.putSafely(params, "page_type", page_type);
        EventLogger.logEvent(getActivity(), "publisher_video_shoot", "abandon", AccountManager2.getInstance().getUserId(), AccountManager2.getInstance().getUserName(), params);
    }


    /**
     * Nothing is shown when the publisher dependency is unavailable; otherwise a themed dialog
     * shows the message with a single confirm button.
     */
    private void showPermissionDialog(int msgRes) {
        IPluginVideoPublisherDepend depend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
        if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class)) {
            AlertDialogs.DialogBuilder builder = depend.getThemedAlertDlgBuilder(getActivity());
            builder.setMessage(msgRes);
            builder.setPositiveButton(MedialibResources.string.permission_dialog_confirm, new ConfirmClickListener(this));
            builder.show();
        }
    }

    /**
     * Binds the remaining views and wires their listeners. adjustPreviewLayout runs right after
     * the surface is found, so the surface is sized before onViewCreated builds the recorder on
     * it.
     */
    private void initViews(View contentView) {
        if (contentView == null) return;
        controlPanel = contentView.findViewById(MedialibResources.id.control_panel);
        previewSurface = contentView.findViewById(MedialibResources.id.preview_surface);
        adjustPreviewLayout();

        focusView = contentView.findViewById(MedialibResources.id.focus_view);


        tipView = contentView.findViewById(MedialibResources.id.tip_text);
        undoButton = contentView.findViewById(MedialibResources.id.undo_button);
        recordButton = contentView.findViewById(MedialibResources.id.record_button);
        finishButton = contentView.findViewById(MedialibResources.id.finish_button);
        progressView = contentView.findViewById(MedialibResources.id.progress_view);
        pausedOverlay = contentView.findViewById(MedialibResources.id.paused_overlay);
        recordTimeView = contentView.findViewById(MedialibResources.id.record_time);


        undoButton.setOnClickListener(defaultClickListener);
        nextButton = contentView.findViewById(MedialibResources.id.next_button);
        DisplayUtils.setPressFeedback(nextButton);
        styleHiddenView = contentView.findViewById(MedialibResources.id.style_hidden_layout);
        // UI style 1 hides the toolbar layout, and setToolbarVisibility then never changes it
        // again.
        DimensionUtils.setVisibility(styleHiddenView, captureUiStyle == 1 ? View.GONE : View.VISIBLE);
        bottomPanel = contentView.findViewById(MedialibResources.id.bottom_panel);
        stickerHintView = contentView.findViewById(MedialibResources.id.sticker_hint);
        nextButton.setOnClickListener(this);
        beautyButton = contentView.findViewById(MedialibResources.id.beauty_button);
        beautyIcon = contentView.findViewById(MedialibResources.id.beauty_icon);
        stickerButton = contentView.findViewById(MedialibResources.id.sticker_button);
        IPluginVideoPublisherDepend depend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
        // Read before the sticker branch so the show event can carry with_tips as "1" or "0", and
        // reused below for the red dot, which defaults to shown.
        boolean hasRedDot = PrefsHelper.getInstance().getBoolean2("show_stickers_red_dot", true);
        // The sticker entry is clickable and its show event logged only when the dependency
        // reports stickers ready; otherwise the button and its hint are hidden.
        if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class) && depend != null
                && depend.isVideoPublisherStickerReady()) {
            stickerButton.setOnClickListener(this);
            JSONObject object = EventParamsUtils.buildEventParamsWithConcern(extJson);
            EventParamsUtils.putSafely(object, "with_tips", String.valueOf(hasRedDot ? 1 : 0));
            sendEvent("shoot_template_show", object);
        } else {
            DimensionUtils.setVisibility(stickerButton, View.GONE);
            DimensionUtils.setVisibility(stickerHintView, View.GONE);
        }
        effectIcon = contentView.findViewById(MedialibResources.id.effect_icon);
        stickerRedDot = contentView.findViewById(MedialibResources.id.sticker_red_dot);
        DimensionUtils.setVisibility(stickerRedDot, hasRedDot ? View.VISIBLE : View.GONE);
        contentView.findViewById(MedialibResources.id.touch_intercept_layout).setOnClickListener(this);
        beautyRedDot = contentView.findViewById(MedialibResources.id.beauty_red_dot);
        boolean visible = PrefsHelper.getInstance().getBoolean2("show_beauty_red_dot", true);
        DimensionUtils.setVisibility(beautyRedDot, visible ? View.VISIBLE : View.GONE);
        templateSelectView = contentView.findViewById(MedialibResources.id.template_select_view);
        // This fragment receives template selections through onSelected.
        templateSelectView.setListeners(this, new ThemeItemClickListener(this));
        templateSelectView.setData(buildTemplateItems());
        beautySelectView = contentView.findViewById(MedialibResources.id.beauty_select_view);
        beautySelectView.setBeautySelectedListener(new BeautyChangeListener(this));
        focusView.setListener(new FocusTouchListener(this));
        finishButton.setOnClickListener(defaultClickListener);
        // Both start hidden; updateRecordingTime reveals them once some time has been recorded.
        DimensionUtils.setVisibility(undoButton, View.GONE);
        DimensionUtils.setVisibility(finishButton, View.GONE);
        DisplayUtils.setPressFeedback(backButton);
        DisplayUtils.setPressFeedback(switchCameraButton);
        DisplayUtils.setPressFeedback(finishButton);
        DisplayUtils.setPressFeedback(undoButton);
        // onViewCreated creates the manager before calling initViews, so it is non-null on that
        // path; the listener is also held by retainObject.
        if (orientationManager != null) {
            orientationManager.addListener(retainObject(new OrientationChangeListener(this)));
            orientationManager.start();
        }
        showBottomControls();

    }

    /**
     * Missing keys fall back to 0, null, or 3 for video_style. extJson is parsed only from a
     * non-empty string, and a parse failure is swallowed, leaving extJson null.
     */
    private void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {
            captureUiStyle = args.getInt("bundle_video_capture_ui_style", 0);
            taskOwnerKey = args.getString("task_owner_key");
            referSource = args.getInt("video_tt_refer");
            extJsonArg = args.getString("video_ext_json");
            circleBoard = (CircleBoard) args.getSerializable("circle_board");
            videoStyle = args.getInt("video_style", 3);
            try {
                if (!TextUtils.isEmpty(extJsonArg)) {
                    extJson = new JSONObject(extJsonArg);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Passed to the edit screen as video_tt_refer.
     */
    private int referSource = 0;
    private int captureUiStyle = 0;

    /**
     * Segment count at the last snapshot or rollback. With a template selected, segments beyond it
     * count as new and keep undo and finish hidden.
     */
    int lastSegmentCount = 0;
    JSONObject extJson = null;

    ValueAnimator topViewAnimator;
    ValueAnimator bottomViewAnimator;
    private boolean needShowEditToast = false;
    /**
     * Never changed in this class, so onViewCreated takes the BeautyCameraPreview branch.
     */
    private boolean useDefaultRecorder = true;
    /**
     * Handed to the recorder through setPaths in startPreview.
     */
    private String videoDir = UgcMediaConfig.ssVideoDir;
    private String audioDir = UgcMediaConfig.ssVideoCacheDir;

    /**
     * One listener instance shared by the undo and finish buttons.
     */
    private View.OnClickListener defaultClickListener = new ShootDeleteClickListener(this);
    /**
     * True while a concatenation is pending. It blocks re-entry into onRecordingCompleted and is
     * cleared on failure or in onVideoConcatenated.
     */
    private boolean isContacting = false;
    /**
     * updateRecordingTime sets it in both bands below the limit. On reaching the limit, true
     * triggers completion once and is cleared, while false only pauses.
     */
    private boolean isRecordingTooShort = false;
    /**
     * Starts joining the segments and is skipped while isPaused or isContacting. A non-cancelable
     * progress dialog is shown first. If the recorder is still recording, isPaused is set and the
     * paused layout shown, and a CameraPreview returns here without concatenating. Otherwise
     * concatVideos gets the segment paths. A nonzero return or a throwable clears the flag and
     * dismisses the dialog, and success waits for onConcatFinished.
     */
    final void onRecordingCompleted(int duration) {
        if (recorder != null && !isContacting && !isPaused) {
            // shoot_time is whole seconds by integer division, e.g. 15000 → 15 and 2999 → 2.
            sendEvent("shoot_next", EventParamsUtils.putSafely(EventParamsUtils.buildEventParams(extJson), "shoot_time", duration / 1000));
            loadingDialog = new ProgressDialogManager();
            loadingDialog.setProgress(MedialibResources.string.video_processing);
            loadingDialog.setCancelable(false);
            loadingDialog.show(getActivity());
            isContacting = true;
            recordButton.setRecorderStatus(2);
            progressView.stopRecording();
            if (recorder.isRecording()) {
                isPaused = true;
                recorder.startRecording();
                reportShootEvent("pause");
                DimensionUtils.setVisibility(pauseHintView, View.VISIBLE);
                showBottomControls();
                DimensionUtils.setVisibility(recordTimeView, View.INVISIBLE);
                hidePausedOverlay();
                if (recorder instanceof CameraPreview) return;
            }
            try {
                int ret = recorder.concatVideos(progressView.getSegmentPaths());
                if (ret != 0) {
                    Logger.logError(TAG, "contact video fail res = " + ret);
                    isContacting = false;
                    loadingDialog.dismiss();
                }
            } catch (Throwable throwable) {
                isContacting = false;
                loadingDialog.dismiss();
                if (Logger.isDebug()) {
                    throw new IllegalStateException(throwable);
                }
            }
        }
    }

    /**
     * No-op in UI style 1, where initViews already hid the layout.
     */
    final void setToolbarVisibility(int visibility) {
        if (captureUiStyle != 1) {
            DimensionUtils.setVisibility(styleHiddenView, visibility);
        }
    }

    private boolean isNightMode = false;

    /**
     * with_tips is read from the red dot before hiding it, and show_beauty_red_dot is stored as
     * false. The bottom, toolbar and control panels are then hidden so only the beauty picker
     * shows.
     */
    private void onBeautyClick() {
        sendEvent("shoot_beauty", EventParamsUtils.putSafely(EventParamsUtils.buildEventParams(extJson), "with_tips", beautyRedDot.getVisibility() == View.VISIBLE ? 1 : 0));
        beautyRedDot.setVisibility(View.GONE);
        SharedPrefsEditorCompat.apply(PrefsHelper.getInstance().edit2("main_app_settings").putBoolean("show_beauty_red_dot", false));
        DimensionUtils.setVisibility(bottomPanel, View.GONE);
        setToolbarVisibility(View.GONE);
        DimensionUtils.setVisibility(controlPanel, View.GONE);
        beautySelectView.show();
    }

    /**
     * Same flow as onBeautyClick for the template picker, except with_tips is sent as a string.
     */
    private void onStickerClick() {
        JSONObject object = EventParamsUtils.buildEventParamsWithConcern(extJson);
        EventParamsUtils.putSafely(object, "with_tips", String.valueOf(stickerRedDot.getVisibility() == View.VISIBLE ? 1 : 0));
        sendEvent("shoot_template_click", object);
        DimensionUtils.setVisibility(stickerRedDot, View.GONE);
        SharedPrefsEditorCompat.apply(PrefsHelper.getInstance().edit2("main_app_settings").putBoolean("show_stickers_red_dot", false));
        DimensionUtils.setVisibility(bottomPanel, View.GONE);
        setToolbarVisibility(View.GONE);
        DimensionUtils.setVisibility(controlPanel, View.GONE);
        templateSelectView.show();
    }

    /**
     * Fits the preview surface to a 9:16 frame from the screen width and the top offset. From the
     * returned array, index 0 is used as x and indices 2 and 3 as width and height. Skips when the
     * surface or the context is missing.
     */
    private void adjustPreviewLayout() {

        if (previewSurface == null || getContext() == null) {
            return;
        }
        int finalWidth = DimensionUtils.getScreenWidth(getContext().getApplicationContext());
        int status = CutLayoutHelper.getTopOffset(getContext());
        float location[] = CutLayoutHelper.calculateCutLocation(getContext(), finalWidth, status, 9, 16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) location[2], (int) location[3]);
        previewSurface.setLayoutParams(lp);
        previewSurface.setX(location[0]);
    }

    /**
     * Shows the surface, gives the recorder its output directories and sets the progress view's
     * limit to getMaxDuration. Any throwable shows the camera-open-failed toast and finishes the
     * activity.
     */
    private void startPreview() {
        if (getActivity() != null) {
            try {
                DimensionUtils.setVisibility(previewSurface, View.VISIBLE);
                recorder.setPaths(videoDir, audioDir);
                if (recorder instanceof CameraPreview) {
                }
                if (progressView != null) {
                    progressView.setData(getMaxDuration());
                }
            } catch (Throwable throwable) {
                if (Logger.isDebug()) {
                    throwable.printStackTrace();
                }
                ToastUtils.showToastRes(getContext(), MedialibResources.string.camera_open_failed);
                finishActivity();
            }

        }
    }


    OrientationManager orientationManager;


    /**
     * Four templates with ids 256, 512, 768 and 1024, each with its icon. All ids are positive,
     * which the > 0 checks elsewhere treat as a template being selected.
     */
    private List<TemplateSelectView.TemplateItem> buildTemplateItems() {
        List<TemplateSelectView.TemplateItem> result = new ArrayList<>();
        result.add(new TemplateSelectView.TemplateItem(256, MedialibResources.drawable.ic_template_256));
        result.add(new TemplateSelectView.TemplateItem(512, MedialibResources.drawable.ic_template_512));
        result.add(new TemplateSelectView.TemplateItem(768, MedialibResources.drawable.ic_template_768));
        result.add(new TemplateSelectView.TemplateItem(1024, MedialibResources.drawable.ic_template_1024));
        return result;
    }

    /**
     * Ignored when there is no recorder or the throttle interval has not passed; otherwise it logs
     * shoot_turn_camera and calls the recorder's pauseRecording.
     */
    private void switchCamera() {
        if (recorder != null && ClickThrottle.isIntervalPassed()) {
            sendEvent("shoot_turn_camera", EventParamsUtils.buildEventParams(extJson));
            recorder.pauseRecording();
        }
    }


    /**
     * In cut-video mode it opens a single-video chooser without camera, limited to 3 s–15 min
     * (60*1000*15 = 900000 ms) and 250 MB (262144000 bytes), forwarding the raw ext JSON and task
     * data, and then logs album_publish. In any other mode the next button just finishes the
     * activity.
     */
    private void openAlbum() {
        if (isCutVideoMode()) {
            VideoPublisherNavigator.openChooser(this, 0,
                    "album_video", null,
                    1, MediaChooserConfig.Builder.newBuilder()
                            .setMediaType(2).setMultiSelect(false).setMaxSelectCount(1).setShowCamera(false).setMaxDuration(60 * 1000 * 15).setMinDuration(3000).setMaxFileSize(250 * 1024 * 1024).build(),
                    1, extJsonArg, taskOwnerKey, videoStyle, circleBoard);
            sendEvent("album_publish", EventParamsUtils.buildEventParams(extJson));
        } else {
            getActivity().finish();
        }
    }


    private boolean isCutVideoMode() {
        return extJson != null && extJson.optBoolean("with_cut_video", false);
    }

    private boolean isFromVideoMain(){
        return extJson != null && extJson.optString("shoot_entrance", "").equals("video_main");
    }

    private boolean isFromToutiaoquan(){
        return extJson != null && extJson.optString("enter_type", "").equals("toutiaoquan_video");
    }

    /**
     * Passes true to UgcMediaConfig when any of cut mode, shoot_entrance video_main or enter_type
     * toutiaoquan_video holds; a null extJson makes all three false.
     */
    final int getMaxDuration() {
        return UgcMediaConfig.getMediaMakerDuration(isCutVideoMode() || isFromVideoMain() || isFromToutiaoquan());
    }

    /**
     * Asks whether to delete a segment, but only with a recorder and an available dependency.
     * Back-key cancel is disabled, so one of the two buttons must be chosen.
     */
    final void showAbandonDialog() {
        if (recorder != null) {
            IPluginVideoPublisherDepend depend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
            if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class)) {
                AlertDialogs.DialogBuilder builder = depend.getThemedAlertDlgBuilder(getActivity());
                builder.setTitle(getString(MedialibResources.string.delete_segment_title));
                builder.setPositiveButton(getString(MedialibResources.string.delete_segment_confirm), new DeleteSegmentListener(this));
                builder.setNegativeButton("取消", new DialogCancelListener(this));
                builder.setCancelable(false);
                builder.show();
            }
        }
    }

    /**
     * Checks in order: storage mounted, enough space, camera, audio, then a write probe. The first
     * failure shows its toast or dialog and stops. Only when all pass and nothing is recording are
     * the three permissions requested, with PermissionGrantCallback getting the outcome.
     */
    final void checkPermissionsAndRecord() {
        if (!FileUtils2.isExternalStorageMounted()) {
            ToastUtils.showToastRes(getContext(), MedialibResources.string.sdcard_unavailable);
        } else if (!MediaUtils.hasEnoughStorage()) {
            ToastUtils.showToastRes(getContext(), MedialibResources.string.storage_not_enough);
        } else {
            boolean hasCamera = PermissionManager.getInstance().hasPermission(getActivity(), Manifest.permission.CAMERA);
            boolean hasAudio = PermissionManager.getInstance().hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
            if (!hasCamera) {
                showPermissionDialog(MedialibResources.string.camera_permission_denied);
            } else if (!hasAudio) {
                showPermissionDialog(MedialibResources.string.audio_permission_denied);
            } else if (!checkStorageWritable()) {
                showPermissionDialog(MedialibResources.string.storage_permission_denied);
            } else if (!recorder.isRecording()) {
                PermissionManager.getInstance().requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                        new PermissionGrantCallback(this));
            }
        }

    }


    /**
     * Returns early with no recorder or while recording. The UI for a new segment starts only when
     * getCameraCount() is 0: a progress segment with an empty path, the 100 ms tick, undo hidden,
     * finish hidden if a template is selected, time shown, panels hidden and orientation updates
     * stopped. Debug builds rethrow failures.
     */
    final void startRecording() {
        if (recorder == null || recorder.isRecording()) {
            return;
        }
        try {
            if (recorder.getCameraCount() == 0) {
                progressView.startSegment("");
                updateRecordingTime();
                handler.sendMessageDelayed(handler.obtainMessage(1), 100);
                boolean withTemplate = templateSelectView.getLastSelectedId() > 0;
                animateViewVisibility(topViewAnimator, undoButton, false);
                if (withTemplate) {
                    animateViewVisibility(bottomViewAnimator, finishButton, false);
                }
                DimensionUtils.setVisibility(recordTimeView, View.VISIBLE);
                setToolbarVisibility(View.GONE);
                DimensionUtils.setVisibility(bottomPanel, View.GONE);
                DimensionUtils.setVisibility(pauseHintView, View.INVISIBLE);
                showPausedOverlay();
                if (orientationManager != null) {
                    orientationManager.stop();
                }
            }
        } catch (Throwable throwable) {
            if (Logger.isDebug()) {
                Logger.logError(TAG, "start recorder fail");
                throw new IllegalStateException(throwable);
            }
        }
    }

    private void showPausedOverlay() {
        DimensionUtils.setVisibility(pausedOverlay, View.VISIBLE);
    }


    private ImageView beautyIcon;
    private ImageView effectIcon;

    /**
     * Sets GONE right after starting AnimationHelper's fade on the same view.
     */
    final void hidePausedOverlay() {
        AnimationHelper.fadeOut(pausedOverlay);
        DimensionUtils.setVisibility(pausedOverlay, View.GONE);
    }

    /**
     * Clamps the progress total to getMaxDuration, formats the label, then updates the buttons in
     * three bands: under 3000 ms, under the limit, and at the limit.
     */
    final void updateRecordingTime() {
        if (recorder == null) return;
        int duration = progressView.getTotalRecordingTime();
        if (duration > getMaxDuration()) {
            duration = getMaxDuration();
        }
        String time;
        // Under a minute the label is seconds with one decimal, e.g. 12345 ms → "12.3"; from a
        // minute up the mm:ss.S pattern formats the value as a Date.
        if (recorder != null && duration < 60000) {
            timeFormat = new SimpleDateFormat("ss.S", Locale.CHINA);
            time = String.format("%.1f", duration / 1000.0);
        } else {
            timeFormat = new SimpleDateFormat("mm:ss.S", Locale.CHINA);
            time = timeFormat.format(new Date(duration));
        }
        // With a 60000 ms limit the clamped value 60000 would take the minute pattern, so the
        // label is forced to "60.0".
        if (duration >= getMaxDuration() && getMaxDuration() == 60000) {
            time = "60.0";
        }
        // S is milliseconds, so the cut to seven characters leaves tenths: 75300 ms formats as
        // "01:15.300" and shows "01:15.3".
        recordTimeView.setText(time.substring(0, Math.min(7, time.length())));

        // Too short to finish: the finish button is hidden and, once stopped with some time, undo
        // may show under the same template rule as pauseRecording.
        if (duration < 3000) {
            isRecordingTooShort = true;
            animateViewVisibility(bottomViewAnimator, finishButton, false);
            recordButton.updateState(true, false);
            if (duration > 0 && !recorder.isRecording()) {
                boolean undoLineShown = (templateSelectView.getLastSelectedId() < 0) || progressView.getSegmentSize() <= lastSegmentCount;
                if (undoLineShown) {
                    animateViewVisibility(topViewAnimator, undoButton, true);
                }
                recordButton.setRecorderStatus(2);
            }

        } else if (duration < getMaxDuration()) {
            boolean undoLineShown = (templateSelectView.getLastSelectedId() < 0) || progressView.getSegmentSize() <= lastSegmentCount;

            if (undoLineShown) {
                animateViewVisibility(bottomViewAnimator, finishButton, true);
            }
            // Set here too, so a take that passes this band and then reaches the limit completes
            // instead of only pausing.
            isRecordingTooShort = true;

            recordButton.updateState(true, true);
            if (duration > 0 && !recorder.isRecording()) {
                if (undoLineShown) {
                    animateViewVisibility(topViewAnimator, undoButton, true);
                }
                recordButton.setRecorderStatus(2);
            }
        } else {
            recordButton.updateState(false, true);
            boolean undoLineShown = (templateSelectView.getLastSelectedId() < 0) || progressView.getSegmentSize() <= lastSegmentCount;
            if (undoLineShown) {
                animateViewVisibility(bottomViewAnimator, finishButton, true);
                animateViewVisibility(topViewAnimator, undoButton, true);
            }
            if (isRecordingTooShort) {
                isRecordingTooShort = false;
                onRecordingCompleted(duration);
            } else {
                this.pauseRecording(false);
            }
        }
    }

    /**
     * Probes the video directory by creating a file named after the current time in ms and
     * deleting it when that worked; the create result is the answer.
     */
    private boolean checkStorageWritable() {
        File targetDir = new File(UgcMediaConfig.ssVideoDir, String.valueOf(System.currentTimeMillis()));
        boolean result = FileUtils2.createFreshFile(targetDir);
        if (result) {
            FileUtils2.deleteFile(targetDir);
        }
        return result;
    }


    final void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * theme_id is max(id, 0), so a negative id (no template) reports "0". is_in_event is the
     * string form of the flag and is added only with an extJson.
     */
    final void reportRecordStart() {
        JSONObject params = new JSONObject();
        EventParamsUtils.putSafely(params, "event_type", "short_video");
        EventParamsUtils.putSafely(params, "type", "short_video");
        if (extJson != null) {
            EventParamsUtils.putSafely(params, "is_in_event", String.valueOf(extJson.optBoolean("show_red_package_video_template", false)));
        }
        EventParamsUtils.putSafely(params, "theme_id", String.valueOf(Math.max(templateSelectView.getLastSelectedId(), 0)));
        sendEvent("record_start", params);
    }

    /**
     * Shows the bottom panel, shows the beauty button when there is no recorder or it is not
     * ready, and shows the sticker hint only when both the beauty and sticker buttons are visible.
     */
    final void showBottomControls() {
        DimensionUtils.setVisibility(bottomPanel, View.VISIBLE);
        if (recorder == null || recorder != null && !recorder.isReady()) {
            DimensionUtils.setVisibility(beautyButton, View.VISIBLE);
        }
        IPluginVideoPublisherDepend depend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
        if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class) && depend != null
                && depend.isVideoPublisherStickerReady()) {
        }
        if (DimensionUtils.isVisible(beautyButton) && DimensionUtils.isVisible(stickerButton)) {
            DimensionUtils.setVisibility(stickerHintView, View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * For request code 1, RESULT_OK is passed to the host, and OK or 4104 finishes it. For the
     * edit request with OK, the task owner answer_editor gets the edit data passed back, any other
     * owner only RESULT_OK, and the activity finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK);
            }
            if (resultCode == Activity.RESULT_OK || resultCode == 4104) {
                getActivity().finish();
            }
        } else if (requestCode == REQ_CODE_EDIT_VEDIO && resultCode == Activity.RESULT_OK) {
            if (StringUtils.isEqual(taskOwnerKey, "answer_editor")) {
                getActivity().setResult(Activity.RESULT_OK, data);
            } else {
                getActivity().setResult(Activity.RESULT_OK);
            }
            getActivity().finish();
        }
    }

    /**
     * Matches the clicked view by identity. Only for a CameraPreview does switching cameras
     * disable the button.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            sendEvent("shoot_close", EventParamsUtils.buildEventParams(extJson));
            handleBackPress();
            animateClick(v);
        } else if (v == switchCameraButton) {
            switchCamera();
            animateClick(v);
            if (recorder instanceof CameraPreview) {
                switchCameraButton.setEnabled(false);
            }
        } else if (v == nextButton) {
            openAlbum();
        } else if (v == beautyButton) {
            onBeautyClick();
        } else if (v == stickerButton) {
            onStickerClick();
        }
    }

    /**
     * Falls back to the progress view's total when the reported duration is not positive, e.g. 0 →
     * the summed segment time.
     */
    @Override
    public void onConcatFinished(int result, String outputFile, int duration) {
        long dur = duration > 0 ? duration : progressView.getTotalRecordingTime();
        onVideoConcatenated(result, outputFile, dur);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(MedialibResources.layout.fragment_video_shoot, container, false);
    }

    /**
     * Stops and drops the recorder, stops orientation updates and removes pending tip-hide
     * messages. Retained listeners are cleared only after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }
        if (orientationManager != null) {
            orientationManager.stop();
        }
        if (handler != null) {
            handler.removeMessages(2);
        }
        super.onDestroy();
        if (attachedObjects != null) {
            attachedObjects.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Releases the camera, then pauses with a reset. With a template selected, segments added
     * since the last snapshot are removed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recorder != null) {
            recorder.releaseCamera();
        }
        pauseRecording(true);
        if (templateSelectView.getLastSelectedId() > 0) {
            rollbackSegments(lastSegmentCount);
        }
    }

    @Override
    public void onPermissionMiss() {
        showPermissionDialog(MedialibResources.string.camera_permission_denied);
    }

    /**
     * Posted through the handler so ViewSetupRunnable runs on its looper, not inside the recorder
     * callback.
     */
    @Override
    public void onRecorderInited(boolean isFacingBack) {
        handler.post(new ViewSetupRunnable(this));
    }

    /**
     * Refreshes night icons and the time label. With a recorder, the segment count (clamped to
     * getMaxDuration) goes to setFacing, and a negative getMaxZoom() is logged as a prepare error
     * and finishes the activity. With no segments, undo is hidden and the toolbar is restored
     * unless a picker is open.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateNightMode();
        updateRecordingTime();
        if (recorder != null) {
            int segmentSize = progressView.getSegmentSize();
            segmentSize = segmentSize > getMaxDuration() ? getMaxDuration() : segmentSize;
            recorder.setFacing(segmentSize);
            isPaused = false;
            int errorCode = recorder.getMaxZoom();
            if (errorCode < 0) {
                Logger.logWarning(TAG, "TTVideoRecorder.prepare error=" + errorCode);
                finishActivity();
                return;
            }
        }
        if (recorder != null && progressView.getSegmentSize() == 0) {
            DimensionUtils.setVisibility(undoButton, View.GONE);
            if (!DimensionUtils.isVisible(beautySelectView) && !DimensionUtils.isVisible(templateSelectView))
                setToolbarVisibility(View.VISIBLE);
        }
        if (recorder != null && getMaxDuration() <= 60000) {
            timeFormat = new SimpleDateFormat("ss.S", Locale.CHINA);
        }
        if (focusView != null) {
            // BackgroundColorRunnable runs on the focus view 500 ms later.
            focusView.postDelayed(new BackgroundColorRunnable(this), 500);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start, so openVideoEdit puts the false toast flag.
        needShowEditToast = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (recorder != null) {
            recorder.resumeRecording();
        }
    }

    /**
     * The order matters here. The orientation manager must exist before initViews registers with
     * it. Arguments come before the views, since captureUiStyle and extJson are read while
     * binding, and views come before the recorder, which needs the sized surface and the beauty
     * levels. A failing constructor finishes the activity and skips startPreview.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orientationManager = new OrientationManager(getContext());
        parseArguments();
        bindBaseViews(view);
        initViews(view);
        try {
            if (useDefaultRecorder) {
                recorder = new BeautyCameraPreview(getActivity(), previewSurface);
                recorder.setPreviewSize(beautySelectView.getCurrentBeautyLevel(), beautySelectView.getCurrentReshapeLevel());
                recorder.setListener(this);
            } else {
                recorder = new CameraPreview(getActivity(), previewSurface);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishActivity();
            return;
        }
        startPreview();
    }


    /**
     * Stores a non-null argument in attachedObjects, creating the list on first use, and returns
     * it so a call can be wrapped inline. Null is returned unchanged and not stored.
     */
    public <T> T retainObject(T listener) {
        if (listener != null) {
            if (attachedObjects == null) {
                attachedObjects = new ArrayList<>();
            }
            attachedObjects.add(listener);
        }
        return listener;
    }


    /**
     * Closes an open beauty or template picker first and restores the toolbars. Otherwise it
     * pauses any recording. With no recorder or no segments it logs abandon, sets result 4104 and
     * finishes. With segments it asks for confirmation and logs abandon_alert.
     */
    public void handleBackPress() {
        if (beautySelectView.getVisibility() == View.VISIBLE || DimensionUtils.isVisible(templateSelectView)) {
            setToolbarVisibility(View.VISIBLE);
            DimensionUtils.setVisibility(controlPanel, View.VISIBLE);
            showBottomControls();
            if (DimensionUtils.isVisible(beautySelectView)) {
                beautySelectView.hide();
            }
            if (DimensionUtils.isVisible(templateSelectView)) {
                templateSelectView.dismiss();
            }
        } else {
            if (recorder != null && recorder.isRecording()) {
                pauseRecording(false);
            }
            if (recorder == null || progressView.getSegmentSize() <= 0) {
                reportAbandon("main");
                getActivity().setResult(4104);
                getActivity().finish();
            } else {
                IPluginVideoPublisherDepend depend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
                if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class)) {
                    AlertDialogs.DialogBuilder builder = depend.getThemedAlertDlgBuilder(getActivity());
                    builder.setTitle(MedialibResources.string.abandon_dialog_title);
                    builder.setPositiveButton(MedialibResources.string.abandon_confirm, new AbandonConfirmListener(this));
                    builder.setNegativeButton(MedialibResources.string.abandon_cancel, new AbandonCancelListener(this));
                    builder.show();
                    reportShootEvent("abandon_alert");
                }

            }
        }

    }


    /**
     * Pausing is allowed only without a template: an id <= 0 enables it and any positive id, such
     * as 256, disables it.
     */
    @Override
    public void onSelected(int effectId) {
        if (recordButton != null) {
            recordButton.setCanPause(effectId <= 0);
        }
    }

    /**
     * Changes icons only when the app's night flag differs from the cached value, which starts
     * false, so starting in day mode changes nothing.
     */
    public void updateNightMode() {
        if (isViewValid()) {
            Activity activity = getActivity();
            if (activity != null) {
                boolean nightMode = AppContext.getInstance().isNightMode();
                if (isNightMode != nightMode) {
                    isNightMode = nightMode;
                    updateThemeIcons(activity.getResources(), nightMode);
                }
            }
        }
    }


    /**
     * Ignored once the fragment has no activity or context. Each what 1 tick logs shoot_next_show
     * while finish is GONE, no template is set (id < 0) and over 3000 ms is recorded. It then
     * reschedules itself 100 ms later and refreshes the time, and pauseRecording ends the loop by
     * removing it. what 2 hides the tip text.
     */
    @Override
    public void handleMsg(Message msg) {
        if (getActivity() == null || getContext() == null) {
            return;
        }
        if (msg.what == 1) {
            if (finishButton != null && finishButton.getVisibility() == View.GONE && templateSelectView.getLastSelectedId() < 0 && progressView.getTotalRecordingTime() > 3000) {
                sendEvent("shoot_next_show", EventParamsUtils.buildEventParams(extJson));
            }
            handler.sendMessageDelayed(handler.obtainMessage(1), 100);
            updateRecordingTime();
        } else if (msg.what == 2) {
            DimensionUtils.setVisibility(tipView, View.GONE);
        }
    }
}
