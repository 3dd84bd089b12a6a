/*
 * Record button callback that turns click, hold, release and finish gestures into calls on the
 * shooting fragment, which it reaches through the setup runnable that created it. Starting needs a
 * recorder that is not recording, and stopping needs one that is. Each path sends analytics events
 * built from the fragment's extra JSON. Finishing first stops, then either rolls back a short take
 * or completes recording with the clamped total.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.ugc.medialib.tt.helper.EventParamsUtils;
import com.bytedance.ugc.medialib.tt.widget.RecorderButton;

import org.json.JSONObject;

/**
 * 录制按钮回调
 *
 */
class RecorderListener implements RecorderButton.Callback {

    final ViewSetupRunnable setupRunnable;

    RecorderListener(final ViewSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    /**
     * reSetTime marks a hold gesture, which matches the "hold" action type sent on pause.
     */
    @Override
    public void onFinish(boolean reSetTime) {
        // The stop runs before the total is read, so the recorder is already paused when the
        // result is judged.
        onStopRecorder(reSetTime);
        int totalTime = setupRunnable.fragment.progressView.getTotalRecordingTime();
        // The total is clamped to the maximum duration; for example, 61000 against a maximum of
        // 60000 is reported as 60000.
        if (totalTime > setupRunnable.fragment.getMaxDuration()) {
            totalTime = setupRunnable.fragment.getMaxDuration();
        }

        // Totals under 3000 are not completed. A hold gesture makes the fragment roll back to
        // lastSegmentCount, while a click leaves the segments as they are.
        if (totalTime < 3000) {
            //删除
            if (reSetTime) {
                setupRunnable.fragment.rollbackSegments(setupRunnable.fragment.lastSegmentCount);
            }
        } else {
            setupRunnable.fragment.onRecordingCompleted(totalTime);
        }
    }

    @Override
    public void onHoldRecorder() {
        // Same guard as onStartRecorder. A hold also sends a publisher_video_shoot event tagged
        // long_press before the shoot_start event.
        if (null != setupRunnable.fragment.recorder && !setupRunnable.fragment.recorder.isRecording()) {
            setupRunnable.fragment.checkPermissionsAndRecord();

            JSONObject eventJson = EventParamsUtils.buildEventParams(setupRunnable.fragment.extJson);
            eventJson = EventParamsUtils.putSafely(eventJson,"shoot_type", "long_press");
            setupRunnable.fragment.sendEvent("publisher_video_shoot", eventJson);
            JSONObject newEventJson = EventParamsUtils.buildEventParams(setupRunnable.fragment.extJson);
            newEventJson = EventParamsUtils.putSafely(newEventJson,"action_type", "hold");
            setupRunnable.fragment.sendEvent("shoot_start", newEventJson);

            setupRunnable.fragment.reportRecordStart();
        }
    }

    @Override
    public void onStartRecorder() {
        if (null != setupRunnable.fragment.recorder && !setupRunnable.fragment.recorder.isRecording()) {
            setupRunnable.fragment.checkPermissionsAndRecord();
            JSONObject newEventJson = EventParamsUtils.buildEventParams(setupRunnable.fragment.extJson);
            newEventJson = EventParamsUtils.putSafely(newEventJson, "action_type", "click");
            setupRunnable.fragment.sendEvent("shoot_start", newEventJson);
            setupRunnable.fragment.reportRecordStart();
        }
    }

    @Override
    public void onStopRecorder(boolean reSetTime) {
        // Only an active recording is paused; a stop while idle sends no events.
        if (null != setupRunnable.fragment.recorder && setupRunnable.fragment.recorder.isRecording()) {
            setupRunnable.fragment.pauseRecording(false);
            // A total below 3000 shows the tip view and restarts message 2 with a 3000 delay.
            // Removing any pending copy first keeps only one timer queued.
            if (setupRunnable.fragment.progressView.getTotalRecordingTime() < 3000) {
                DimensionUtils.setViewVisibility(setupRunnable.fragment.tipView, View.VISIBLE);
                setupRunnable.fragment.handler.removeMessages(2);
                setupRunnable.fragment.handler.sendEmptyMessageDelayed(2, 3000L);
            }

            // Hold gestures send publisher_video_pause tagged long_press, and clicks go through
            // reportShootEvent with "pause". Both then send shoot_pause.
            if (reSetTime) {
                JSONObject eventJson = EventParamsUtils.buildEventParams(setupRunnable.fragment.extJson);
                eventJson = EventParamsUtils.putSafely(eventJson,"shoot_type", "long_press");
                setupRunnable.fragment.sendEvent("publisher_video_pause", eventJson);
            } else {
                setupRunnable.fragment.reportShootEvent("pause");
            }

            JSONObject eventJson = EventParamsUtils.buildEventParams(setupRunnable.fragment.extJson);
            eventJson = EventParamsUtils.putSafely(eventJson, "action_type", reSetTime ? "hold" : "click");
            setupRunnable.fragment.sendEvent("shoot_pause", eventJson);
        }
    }

}
