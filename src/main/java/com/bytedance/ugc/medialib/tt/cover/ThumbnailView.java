/*
 * Draws a thumbnail card with three parts. A square outline in the stroke colour, as wide as the
 * view. The current bitmap, centre-cropped into a thumbSize square inset by the stroke width. An
 * indicator image, centred horizontally below the outline. The setters only store values and post
 * a redraw, and onDraw recomputes all geometry on every pass.
 */
package com.bytedance.ugc.medialib.tt.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.ugc.medialib.tt.MedialibResources;

public class ThumbnailView extends View {
    private Paint fillPaint;
    private Paint strokePaint;
    private Bitmap thumbBitmap;
    private int viewHeight;
    private int viewWidth;
    private Bitmap frameBitmap;
    private int thumbSize;
    private int strokeWidth;

    public ThumbnailView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        frameBitmap = BitmapFactory.decodeResource(getResources(), MedialibResources.drawable.thumb_indicator);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        // Default stroke of 4 dp, used until setThumbAndStroke replaces it.
        strokeWidth = (int) DimensionUtils.dip2Px(getContext(), 4f);
    }

    public void setThumbAndStroke(int thumbSize, int strokeSize) {
        this.thumbSize = thumbSize;
        this.strokeWidth = strokeSize;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();

        strokePaint.setStrokeWidth(strokeWidth);

        // The indicator's top is thumbSize plus 8 dp plus two stroke widths. Example: thumbSize
        // 100, stroke 4 and 8 dp of 16 px put it at y 124.
        int margin = (getWidth() - frameBitmap.getWidth()) / 2;
        int top = (int) (thumbSize + DimensionUtils.dip2Px(getContext(),8.f) + strokeWidth * 2);
        int right = margin + frameBitmap.getWidth();
        int bottom = (int) (thumbSize + DimensionUtils.dip2Px(getContext(),8.f) + strokeWidth * 2 + frameBitmap.getHeight());
        Rect rect = new Rect(margin, top, right, bottom);
        canvas.drawBitmap(frameBitmap, null, rect, fillPaint);

        strokePaint.setColor(getResources().getColor(MedialibResources.color.thumb_stroke));

        Rect strokeRect = new Rect(0, 0, getWidth(), strokeWidth);
        // The outline's side equals the view width, inset by half the stroke so the stroke stays
        // inside the view. The zero radius keeps the corners square.
        RectF rectF = new RectF(strokeWidth/2  , strokeWidth/2 , getWidth() - strokeWidth/2 , getWidth() - strokeWidth/2);
        canvas.drawRoundRect(rectF, DimensionUtils.dip2Px(getContext(), 0), DimensionUtils.dip2Px(getContext(), 0), strokePaint);

        // Exceptions while drawing the thumbnail are printed and swallowed, after the indicator
        // and outline have already been drawn.
        try {
            if (thumbBitmap != null) {
                // Example: stroke 4 and thumbSize 100 give a destination from 4,4 to 104,104, just
                // inside the outline.
                Rect thumbRect = new Rect(strokeWidth, strokeWidth, thumbSize + strokeWidth, thumbSize + strokeWidth);
                int realWidth = thumbBitmap.getWidth();
                int realHeight = thumbBitmap.getHeight();
                // centered square crop of the bitmap
                Rect srcRect;
                if (realWidth > realHeight) {
                    // Example: a 200×100 bitmap gives a source from 50,0 to 150,100.
                    srcRect = new Rect((realWidth-realHeight)/2, 0, realHeight + (realWidth-realHeight)/2, realHeight);
                } else {
                    srcRect = new Rect(0, (realHeight - realWidth )/2, realWidth, realWidth + (realHeight - realWidth)/2);
                }

                canvas.drawBitmap(thumbBitmap, srcRect, thumbRect, fillPaint);
                Logger.e("ThumbnailView", thumbRect.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        // The view takes ownership of the bitmap. The previous one is recycled when replaced, so
        // callers must not keep using it. The argument must be non-null because it is logged
        // first.
        Logger.e("ThumbnailView", "setThumbBitmap = " + thumbBitmap.toString());
        if (this.thumbBitmap != null && !this.thumbBitmap.isRecycled()) {
            this.thumbBitmap.recycle();
            this.thumbBitmap = null;
        }
        this.thumbBitmap = thumbBitmap;
        postInvalidate();
    }
}
