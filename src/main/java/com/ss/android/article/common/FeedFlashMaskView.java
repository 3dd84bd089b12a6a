/*
 * Draws a 40 px, quarter-opaque white diagonal across the view's top-left corner while maskHeight
 * is above 0. startFlash first clears any earlier run through stopFlash, then starts a fresh
 * 0-to-1 animator over 800 ms and gives its update listener this view. stopFlash cancels the
 * animator, sets maskHeight back to 0 and redraws, so the line vanishes.
 */
package com.ss.android.article.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A light band that sweeps over a feed ad once to draw the eye: its edge moves down by maskHeight
 * as the animation runs.
 */
public class FeedFlashMaskView extends View {
    /**
     * Package-visible, and read only by onDraw: the point, in pixels, where the line meets each
     * edge. Nothing is drawn while it is 0 or below.
     */
    int maskHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public FeedFlashMaskView(Context context) {
        this(context, null);
    }

    public FeedFlashMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(64, 255, 255, 255));
        paint.setStrokeWidth(40);
    }

    public void startFlash() {
        // Cancelling first means two animators never drive the same view at once.
        stopFlash();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(new FlashMaskUpdateListener(this));
        animator.start();
    }

    public void stopFlash() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        maskHeight = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskHeight > 0) {
            // Runs from (0, maskHeight) on the left edge to (maskHeight, 0) on the top edge, so
            // maskHeight 100 draws (0,100) to (100,0).
            canvas.drawLine(0, maskHeight, maskHeight, 0, paint);
        }
    }
}
