/*
 * Collects a uri, a prefetch flag, a size and padding, then builds a sized DraweeSpan from them.
 * If no placeholder is given, it supplies a transparent one with the same bounds.
 */
package com.bytedance.article.common.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class DraweeSpanBuilder {
    String uri;
    boolean shouldPrefetch;
    int width = 100;
    int height = 100;
    Drawable placeholder;
    int displayMode = DynamicDrawableSpan.ALIGN_BOTTOM;
    Rect padding = new Rect();

    public DraweeSpanBuilder(String uri, boolean shouldPrefetch) {
        this.uri = uri;
        this.shouldPrefetch = shouldPrefetch;

        // A null uri is rejected because DraweeSpan hashes the uri for its cache key.
        if (uri == null) {
            throw new NullPointerException("Attempt to create a DraweeSpan with null uri string!");
        }

        // Prefetch spans align to the baseline instead of the default bottom alignment.
        if (shouldPrefetch) {
            this.displayMode = DynamicDrawableSpan.ALIGN_BASELINE;
        }
    }

    public DraweeSpan build() {
        if (placeholder==null){
            placeholder = new ColorDrawable(Color.TRANSPARENT);
            placeholder.setBounds(0,0,width,height);
        }

        DraweeSpan span;
        span = new DraweeSpan(uri, displayMode, placeholder, shouldPrefetch);
        span.size.set(width, height);
        // Bottom padding is always set to zero, so only left, top and right padding affect layout.
        span.padding.set(this.padding.left, this.padding.top, this.padding.right, 0);
        span.setBoundsToSize();

        return span;
    }

    public DraweeSpanBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

}
