package com.ss.android.emoji.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An emoji drawn in text in place of its bracketed code, centred on the line, with some room on each
 * side (spacingLeft and spacingRight, in pixels).
 */
public class EmojiImageSpan extends ImageSpan {

    public int spacingLeft;
    public int spacingRight;

    public EmojiImageSpan(Drawable drawable) {
        super(drawable, ALIGN_BOTTOM);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.height();
            // The line grows to fit the emoji when it is taller than the text, evenly up and down.
            if (drHeight > fontHeight) {
                int extra = (drHeight - fontHeight) / 2;
                fm.ascent = pfm.ascent - extra;
                fm.descent = pfm.descent + (drHeight - fontHeight - extra);
            } else {
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
            }
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return rect.right + spacingLeft + spacingRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        int transY = top + (bottom - top - d.getBounds().height()) / 2;
        canvas.translate(x + spacingLeft, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
