/*
 * An image span that adds horizontal offsets around its drawable and centres it vertically in the
 * line. getSize reserves the drawable's width plus both offsets and sets font metrics around the
 * drawable's midpoint. draw shifts the image right by the left offset only, so the right offset
 * just leaves a gap.
 */
package com.bytedance.article.common.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class OffsetDrawableSpan extends ImageDrawableSpan {
    private int leftOffset = 0;
    private int rightOffset = 0;

    public OffsetDrawableSpan(Drawable drawable) {
        super(drawable);
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start,
                     final int end, final float x, final int top, final int y, final int bottom,
                     final Paint paint) {
        Drawable b = getDrawable();
        if (b != null) {
            canvas.save();
            int transY = top;
            // Centres the drawable between top and bottom: a line from 0 to 60 with a 40-high
            // drawable translates down by 10.
            transY += ((bottom - top) - b.getBounds().bottom) / 2;
            canvas.translate(leftOffset + x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public int getSize(Paint paint, final CharSequence text, final int start, final int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // With no drawable, the span takes zero width and leaves the metrics unchanged.
        int retSize = 0;
        if (d != null) {
            Rect bounds = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                int fontHeight = pfm.bottom - pfm.top;
                int drHeight = bounds.bottom - bounds.top;
                // Metrics extend a quarter of the font height on each side of the drawable's
                // midpoint. For example, a drawable 40 high with a font 20 high gives an ascent of
                // -25 and a descent of 15.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            retSize = bounds.width()+leftOffset+rightOffset;
        }
        return retSize;
    }

}
