/*
 * An inline text span whose drawable is a forwarding wrapper that starts on a placeholder.
 * Attaching it to a rich text view makes the view the drawable callback, cancels any pending
 * deferred release and marks the span loaded. Detaching restores the placeholder and schedules
 * release through the shared deferred releaser. That release resets the flags so the next attach
 * starts fresh. The builder sets size and padding, which fix the bounds and the space reported to
 * the layout.
 */
package com.bytedance.article.common.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;

import com.bytedance.article.common.ui.richtext.TTRichTextView;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.drawee.drawable.ForwardingDrawable;

public class DraweeSpan extends DynamicDrawableSpan implements DeferredReleaser.Releasable {
    /**
     * Width and height in pixels; setBoundsToSize copies them into the wrapper's bounds, which
     * getSize reads.
     */
    Point size = new Point();
    Rect padding = new Rect();

    private String uri;
    private final ForwardingDrawable drawee;
    private final DeferredReleaser controller;
    private Drawable placeholder;
    /**
     * Installed into the wrapper when a view first attaches; release passes it to
     * onDrawableChanged and then clears it.
     */
    private Drawable pendingDrawable;
    private boolean prefetch = false;

    private TTRichTextView attachedView;
    private boolean attached;
    private boolean loaded;

    private void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            drawee.setCurrent(drawable);
        }
    }

    void onDrawableChanged(@Nullable Drawable drawable) {
    }

    private void loadIfNeeded() {
        if (TextUtils.isEmpty(getUri())) {
            return;
        }
        // Without a uri the span is never marked loaded, so every attach calls this again.
        loaded = true;
        // the key is computed but not used here
        getCacheKey();
    }


    protected void setBoundsToSize() {
        drawee.setBounds(0, 0, size.x, size.y);
    }

    DraweeSpan(String uri,
               int verticalAlign,
               Drawable placeholder,
               boolean prefetchOnly) {
        super(verticalAlign);
        this.uri = uri;
        prefetch = prefetchOnly;
        this.controller = DeferredReleaser.getInstance();
        this.placeholder = placeholder;
        drawee = new ForwardingDrawable(this.placeholder);
    }

    public void attachToView(@NonNull TTRichTextView view) {
        attached = true;
        // Re-attaching the same view skips rebinding. A span bound to a different view throws, so
        // detachFromView must come first.
        if (attachedView != view) {
            drawee.setCallback(null);
            if (attachedView != null) {
                throw new IllegalStateException("has been attached to view:" + attachedView);
            }
            attachedView = view;
            setImageDrawable(pendingDrawable);
            drawee.setCallback(attachedView);
        }

        // Cancels a release scheduled by an earlier detach, so a quick reattach keeps the span's
        // flags.
        controller.cancelDeferredRelease(this);

        if (!loaded) {
            loadIfNeeded();
        }
    }

    public void showPlaceholder() {
        setImageDrawable(placeholder);
    }

    @NonNull
    public String getUri() {
        return uri;
    }

    protected String getCacheKey() {
        return String.valueOf(getUri().hashCode());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        // Shifts drawing right by the left padding; the right padding only widens the space
        // reserved in getSize.
        super.draw(canvas,text,start,end,x+padding.left,top,y,bottom,paint);
    }

    public void detachFromView() {
        if (attached) {
            drawee.setCallback(null);
            attachedView = null;
            showPlaceholder();
            controller.scheduleDeferredRelease(this);
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawee;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {

        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            // The image sits on the baseline, with ascent covering its height plus the top
            // padding. For example, a bounds bottom of 100 with top padding 8 gives an ascent of
            // -108.
            fm.ascent = -rect.bottom-padding.top;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        // Width is the bounds' right edge plus both side paddings, e.g. 100 + 4 + 4 = 108.
        return rect.right+padding.left+padding.right;
    }

    @Override
    public void release() {
        loaded = false;
        attached = false;
        attachedView = null;
        if (pendingDrawable != null) {
            onDrawableChanged(pendingDrawable);
        }
        pendingDrawable = null;
    }

}
