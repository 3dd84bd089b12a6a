/*
 * Expands a truncated post body: it logs click_unfold_content when a span helper supplies event
 * params, hides the expand button, and lifts the ellipsis and line cap on the text.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.common.event.EventTracker;

class ExpandContentClickListener implements View.OnClickListener {
    final ZZFeedContentView contentView;

    ExpandContentClickListener(ZZFeedContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        if (contentView.richSpanHelper != null) {
            EventTracker.onEvent("click_unfold_content", contentView.richSpanHelper.getEventParams().build());
        }
        contentView.mTvExpand.setVisibility(View.GONE);
        // Clearing ellipsize and raising maxLines to 100 lets the text show in full up to 100
        // lines.
        contentView.mTvContent.setEllipsize(null);
        contentView.mTvContent.setMaxLines(100);
    }
}
