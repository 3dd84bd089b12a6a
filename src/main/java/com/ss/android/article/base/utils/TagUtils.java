package com.ss.android.article.base.utils;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.article.base.feature.feed.adholder.AdHolder;
import com.ss.android.article.base.ui.PriorityLinearLayout;
import com.ss.android.image.loader.ImageLoader;

import java.util.List;

/** Shows a user's tags (short labels) in a row, reusing the tag views of the row's last bind. */
public class TagUtils {

    /** Takes the tag views out of the layout, from index start on, into the pool (when there is one). */
    public static void recycleTags(PriorityLinearLayout layout, int start, ImageLoader imageLoader, AdHolder<View> pool) {
        if (layout == null) {
            return;
        }
        for (int i = layout.getChildCount() - 1; i >= start; i--) {
            View child = layout.getChildAt(i);
            layout.removeViewAt(i);
            if (pool != null) {
                pool.release(child);
            }
        }
    }

    /** Adds one text view a tag, height px high, spacing px apart. */
    public static void bindTags(Activity activity, ImageLoader imageLoader, List<String> tags, int height,
            PriorityLinearLayout layout, AdHolder<View> pool, int spacing) {
        if (layout == null || tags == null) {
            return;
        }
        for (String tag : tags) {
            View view = pool != null ? pool.acquire() : null;
            TextView text = view instanceof TextView ? (TextView) view : new TextView(activity);
            text.setText(tag);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.8f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
            lp.leftMargin = spacing;
            layout.addView(text, lp);
        }
    }
}
