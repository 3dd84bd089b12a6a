/*
 * Builds a text in which a four-character placeholder in front of the given text is drawn as an
 * icon, chosen by the selected flag. If the drawable cannot be loaded or placed, the exception is
 * swallowed and the plain placeholder text is returned.
 */
package com.bytedance.article.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatDrawableManager;
import android.text.SpannableString;
import android.text.Spanned;

import com.bytedance.article.common.ui.OffsetDrawableSpan;
import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.res.DrawableIds;
import com.ss.android.newmedia.NewMediaApp;

/**
 * 在文字前加上图标
 */
public abstract class IconSpanUtils {

    private static final String TAG = IconSpanUtils.class.getSimpleName();

    public static CharSequence buildIconSpan(String text, boolean isSelected) {
        Context app;
        app = NewMediaApp.getInstance();

        // The "icon" prefix is exactly four characters, which is why the span below covers 0 to 4.
        // For the text "News" the result is "iconNews", with "icon" drawn as the image and offset
        // 4dp on the left and 1dp on the right.
        final SpannableString spannableString = new SpannableString("icon"+text);

        try {
            int resId = -1;
            if (isSelected) {
                resId = DrawableIds.iconSelected;
            } else {
                resId = DrawableIds.iconNormal;
            }

            Drawable drawable = AppCompatDrawableManager.get().getDrawable(app, resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            OffsetDrawableSpan span = new OffsetDrawableSpan(drawable);
            span.setLeftOffset((int) DimensionUtils.dipToPx(app, 4f));
            span.setRightOffset((int) DimensionUtils.dipToPx(app, 1f));
            spannableString.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }catch (Exception e) {
        }

        return spannableString;
    }

}
