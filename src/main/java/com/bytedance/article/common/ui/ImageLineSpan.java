package com.bytedance.article.common.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * The placeholder that stands for an image line in collapsed rich text: it draws nothing and
 * takes a fixed width plus a leading offset. A placeholder that starts a line gets offset 0, so
 * the line is not indented.
 */
public class ImageLineSpan extends ReplacementSpan {
    private final int width;
    private int offset;

    public ImageLineSpan(int width, int offset) {
        this.width = width;
        this.offset = offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return width + offset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
    }
}
