/*
 * An image span built directly from a drawable; it adds no behaviour to ImageSpan.
 */
package com.bytedance.article.common.ui;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class ImageDrawableSpan extends ImageSpan {
    public ImageDrawableSpan(Drawable drawable) {
        super(drawable);
    }
}
