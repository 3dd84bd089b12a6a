/*
 * Draws a progress ring: a faint full circle as the track, with a white arc over it that sweeps
 * progress times 360 degrees from twelve o'clock. setProgress clamps the value and asks for a
 * redraw, and onDraw works out the ring's bounds from the current size and padding on each frame.
 */
package com.ss.android.article.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress goes from 0 to 1.
 */
public class CircularProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels, shared by both paints; on a density-2 screen the stroke is 6 px.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        // Same white as the progress paint but with alpha 0x33, so the track shows faintly under
        // the arc.
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFFFFFFFF);
    }

    /** The part done, from 0 to 1; values outside are clamped. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the padding.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        // -90 degrees is the top; for example, progress 0.25 sweeps 90 degrees to three o'clock.
        // useCenter false draws only the arc, not a pie wedge.
        canvas.drawArc(bounds, -90, 360 * progress, false, progressPaint);
    }
}
