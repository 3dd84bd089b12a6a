/*
 * A drawable that paints one line of text with a centre-aligned TextPaint. The setters change the
 * paint or the text and then invalidate. The intrinsic size follows from the current text and the
 * font metrics.
 */
package com.ss.android.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A line of text drawn as a drawable: its size is the text's, and it draws the text centred in its
 * bounds.
 */
public class TextDrawable extends Drawable {
    private final Context context;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";

    public TextDrawable(Context context) {
        this.context = context;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the text size in the given unit (a TypedValue unit, 0 for pixels). */
    public void setTextSize(int unit, float size) {
        // Converts to pixels with the display metrics; e.g. 14 in COMPLEX_UNIT_SP at a scaled
        // density of 2 gives 28 px. Redraws only when the pixel size changes.
        float px = TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
        if (px != paint.getTextSize()) {
            paint.setTextSize(px);
            invalidateSelf();
        }
    }

    public void setTypeface(Typeface typeface) {
        if (paint.getTypeface() != typeface) {
            paint.setTypeface(typeface);
            invalidateSelf();
        }
    }

    public void setText(CharSequence text) {
        // Null becomes the empty string so length and measureText never see null.
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // Rounded up so the fractional measured width is never clipped.
        return (int) Math.ceil(paint.measureText(text, 0, text.length()));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        return metrics.bottom - metrics.top;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Centres the font's full top-to-bottom box vertically: bounds top 0, height 40, metrics
        // top -30, bottom 8 give (40 - 38) / 2 + 30 = 31.
        float baseline = bounds.top + (bounds.height() - (metrics.bottom - metrics.top)) / 2f - metrics.top;
        canvas.drawText(text, 0, text.length(), bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the text covers only part of its bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
