/*
 * Paints parts of the feed list for the current day or night mode. The divider colour comes from a
 * resource picked for the mode, and cell backgrounds get a colour the caller passes in. Both
 * methods do nothing when given a null view.
 */
package com.ss.android.article.base.feature.feed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.night.NightModeResources;
import com.ss.android.resource.R;

/**
 * Colours of the feed's cells in the current day or night mode: the list's dividers and cell
 * backgrounds.
 */
public class FeedCellStyleConfig {
    public static void applyListDivider(ListView listView) {
        if (listView == null) {
            return;
        }
        boolean night = AppContext.getInstance().isNightMode();
        int color = listView.getResources().getColor(NightModeResources.getResId(R.color.feed_list_divider, night));
        listView.setDivider(new ColorDrawable(color));
        // Set after setDivider, which resets the divider height from the drawable; a ColorDrawable
        // has no intrinsic height, so the line is one pixel only because of this call.
        listView.setDividerHeight(1);
    }

    public static void applyBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }
}
