/*
 * Turns touches on a round button into recording commands for the Callback, and draws the button.
 * A press starts a press animation and schedules holdRunnable after the long-press timeout; if
 * that runs first, recording starts in hold mode and the lift stops it with onStopRecorder(true).
 * A lift before that toggles by status: a recording pauses if canPause is set, and an idle or
 * paused button starts if canRecord is set. updateState lets the owner end a recording when no
 * more may be recorded.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The shoot button. A tap starts recording, and a second tap pauses it (when pausing is allowed);
 * pressing and holding records until release. Status: 0 idle, 1 recording, 2 paused.
 */
public class RecorderButton extends View {

    public interface Callback {
        void onFinish(boolean reSetTime);

        void onHoldRecorder();

        void onStartRecorder();

        void onStopRecorder(boolean reSetTime);
    }

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RECORDING = 1;
    public static final int STATUS_PAUSED = 2;

    /**
     * Press amount read by onDraw: at 0 the inner disc has 0.75 of the outer radius, and at 1 it
     * has 0.6.
     */
    float factor;
    float uAnim;
    float vAnim;
    float wAnim;
    float xAnim;
    private int status = STATUS_IDLE;
    private boolean canPause = true;
    private boolean canRecord = true;
    private boolean canFinish;
    private boolean holding;
    private Callback listener;
    private ValueAnimator pressAnimator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable holdRunnable = new Runnable() {
        @Override
        public void run() {
            // The status check keeps a long press during a tap-started recording from starting it
            // again; holding tells the coming lift to stop rather than toggle.
            if (listener != null && canRecord && status != STATUS_RECORDING) {
                holding = true;
                status = STATUS_RECORDING;
                listener.onHoldRecorder();
                invalidate();
            }
        }
    };

    public RecorderButton(Context context) {
        this(context, null);
    }

    public RecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void setCanPause(boolean canPause) {
        this.canPause = canPause;
    }

    public void setRecorderStatus(int status) {
        this.status = status;
        invalidate();
    }

    /** Whether more may be recorded, and whether what is recorded may be finished. */
    public void updateState(boolean canRecord, boolean canFinish) {
        this.canRecord = canRecord;
        this.canFinish = canFinish;
        // Forced pause: onFinish gets holding, so the owner knows whether a hold was cut short.
        // Clearing holding means the coming lift finds the status paused and, with canRecord
        // false, does nothing, instead of calling onStopRecorder a second time.
        if (!canRecord && status == STATUS_RECORDING) {
            status = STATUS_PAUSED;
            if (listener != null) {
                listener.onFinish(holding);
            }
            holding = false;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animatePress(1F);
                holding = false;
                postDelayed(holdRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(holdRunnable);
                animatePress(0F);
                if (listener == null) {
                    return true;
                }
                // Hold mode is checked first, so a lift after a hold always stops and never falls
                // into the tap toggle below; with canPause false, a tap while recording is
                // ignored.
                if (holding) {
                    holding = false;
                    status = STATUS_PAUSED;
                    listener.onStopRecorder(true);
                } else if (status == STATUS_RECORDING) {
                    if (canPause) {
                        status = STATUS_PAUSED;
                        listener.onStopRecorder(false);
                    }
                } else if (canRecord) {
                    status = STATUS_RECORDING;
                    listener.onStartRecorder();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel only drops the pending hold and releases the press; the status and any
                // hold already begun stay as they are.
                removeCallbacks(holdRunnable);
                animatePress(0F);
                return true;
            default:
                return true;
        }
    }

    private void animatePress(float to) {
        // The running animator is cancelled and the new one starts from the current factor, so a
        // quick lift reverses the press smoothly over 150 ms.
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
        pressAnimator = ValueAnimator.ofFloat(factor, to);
        pressAnimator.setDuration(150);
        pressAnimator.addUpdateListener(new RecorderButtonFactorListener(this));
        pressAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        float radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(128, 255, 255, 255));
        canvas.drawCircle(cx, cy, radius, paint);
        // Red while recording, the accent colour when more may be recorded, gray otherwise.
        paint.setColor(status == STATUS_RECORDING ? Color.RED : (canRecord ? Color.rgb(254, 44, 85) : Color.GRAY));
        canvas.drawCircle(cx, cy, radius * (0.75F - 0.15F * factor), paint);
    }
}
