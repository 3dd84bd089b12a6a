/*
 * Renders one Image as a drawee span covering its character range.
 */
package com.bytedance.article.common.ui.richtext.spans;

import android.text.Spannable;

import com.bytedance.article.common.ui.DraweeSpanBuilder;
import com.bytedance.article.common.ui.richtext.model.Image;
import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.common.app.AppContextHolder;

public class ImageSpanApplier implements SpanApplier {
    public void apply(Spannable spannable, Image image) {
        // Images outside the text's bounds are skipped instead of reaching setSpan.
        if (spannable == null || null == image || image.start < 0 || image.start + image.length > spannable.length()) {
            return;
        }

        // Half of the width and height is taken as dip and converted to pixels, so a width of 200
        // becomes 100 dip.
        DraweeSpanBuilder draweeSpanBuilder = new DraweeSpanBuilder(image.url, true).setSize((int) DimensionUtils.dipToPx(AppContextHolder.getInstance(), image.width / 2) , (int) DimensionUtils.dipToPx(AppContextHolder.getInstance() , image.height / 2));
        spannable.setSpan(draweeSpanBuilder.build(), image.start, image.start + image.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void apply(Spannable spannable, Object obj) {
        apply(spannable, (Image) obj);
    }
}
