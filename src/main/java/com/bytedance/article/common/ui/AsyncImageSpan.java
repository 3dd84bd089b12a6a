package com.bytedance.article.common.ui;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

/**
 * An image inside text whose picture arrives later. While the text view shows it (onAttach) the
 * drawable redraws the view when it changes; onDetach lets go of the view. Until a drawable is
 * set the span takes no room.
 */
public class AsyncImageSpan extends DynamicDrawableSpan {
    private Drawable drawable;
    private View attachedView;

    public AsyncImageSpan() {
        super(ALIGN_BOTTOM);
    }

    public AsyncImageSpan(Drawable drawable) {
        this();
        setDrawable(drawable);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        if (attachedView != null) {
            if (drawable != null) {
                drawable.setCallback(attachedView);
            }
            attachedView.invalidate();
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public void onAttach(View view) {
        attachedView = view;
        if (drawable != null) {
            drawable.setCallback(view);
        }
    }

    public void onDetach() {
        if (drawable != null) {
            drawable.setCallback(null);
        }
        attachedView = null;
    }

    @Override
    public int getSize(android.graphics.Paint paint, CharSequence text, int start, int end,
                       android.graphics.Paint.FontMetricsInt fm) {
        return drawable == null ? 0 : super.getSize(paint, text, start, end, fm);
    }

    @Override
    public void draw(android.graphics.Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, android.graphics.Paint paint) {
        if (drawable != null) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }
}
