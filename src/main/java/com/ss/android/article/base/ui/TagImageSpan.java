package com.ss.android.article.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A small picture (a tag or icon) set in a line of text, centred on the text and kept apart from
 * the text before it by the drawable padding.
 */
public class TagImageSpan extends ImageSpan {
    private int drawablePadding;

    public TagImageSpan(Context context, int resId) {
        super(context, resId);
    }

    public void setDrawablePadding(int padding) {
        drawablePadding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return super.getSize(paint, text, start, end, fm) + drawablePadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x + drawablePadding, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
