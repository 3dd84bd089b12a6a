/*
 * Shows a tap-to-focus ring and routes each finished tap through the TouchCallback. onTouchEvent
 * acts only on ACTION_UP: it either hands the point to interceptTouchEvent, or it stores the
 * point, sets focusState to 0, restarts a 300 ms animator from 0 to 1 whose update and end
 * listeners receive this view, and asks for focus with performTouchEvent. onDraw draws only while
 * focusState is 0, and uses radius, alpha and strokeWidth as they stand at draw time.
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

/**
 * Transparent layer over the camera preview: a tap draws a shrinking focus ring where it landed and
 * asks the callback to focus there; when the callback says touches are not for focusing, the tap is
 * handed to interceptTouchEvent instead.
 */
public class ManualFocusView extends View {

    public interface TouchCallback {
        boolean canPerformTouchEvent();

        void interceptTouchEvent(float x, float y);

        void performTouchEvent(float x, float y);
    }

    public interface Listener extends TouchCallback {
    }

    float scale;
    float radius;
    float alpha;
    float strokeWidth = 1F;
    private float focusX;
    private float focusY;
    /**
     * 0 means the ring is drawn and any other value hides it, so nothing shows until the first
     * tap.
     */
    private int focusState = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TouchCallback listener;
    private ValueAnimator animator;

    public ManualFocusView(Context context) {
        this(context, null);
    }

    public ManualFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void setListener(TouchCallback listener) {
        this.listener = listener;
    }

    void setFocusState(int state) {
        focusState = state;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true so the view keeps getting the whole gesture, but only the lift
        // acts, so a drag counts as a tap at the point where the finger lifts.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        if (listener != null && !listener.canPerformTouchEvent()) {
            listener.interceptTouchEvent(x, y);
            return true;
        }
        focusX = x;
        focusY = y;
        focusState = 0;
        // A tap during a running animation cancels it, so the ring restarts at the new point.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(300);
        animator.addUpdateListener(new ManualFocusAnimationListener(this));
        animator.addListener(new ManualFocusAnimatorEndListener(this));
        animator.start();
        if (listener != null) {
            listener.performTouchEvent(x, y);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusState != 0) {
            return;
        }
        // alpha is cast to an int for Paint, whose alpha runs from 0 to 255.
        paint.setAlpha((int) alpha);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(focusX, focusY, radius, paint);
    }
}
