package com.ss.android.article.base.feature.detail2.config;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.ss.android.article.base.app.AppContext;

/**
 * The detail pages' look by the part of the page (1 a header block, 2 a title, 3 body text): the
 * text size the reader chose (font size setting 0 to 3), the title's bold face, and colors.
 */
public class DetailThemeHelper {
    /** Sizes (sp) by part and font size setting. */
    static final int[][] TEXT_SIZES = {
            {14, 12, 16, 18},
            {20, 18, 22, 24},
            {16, 14, 18, 20},
    };

    private static int fontSize() {
        int size = AppContext.getInstance().getFontSizePref();
        return size < 0 || size > 3 ? 0 : size;
    }

    public static void applyTextSize(int part, TextView view) {
        if (view != null && part >= 1 && part <= 3) {
            view.setTextSize(TEXT_SIZES[part - 1][fontSize()]);
        }
    }

    public static void applyTextFont(int part, TextView view) {
        if (view != null) {
            view.setTypeface(part == 2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public static void applyTextColor(int part, TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    public static void applyViewColor(int part, View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }
}
