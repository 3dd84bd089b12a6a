package com.ss.android.article.base.feature.detail2.video.header;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the title is laid out: the expand arrow shows when there is a source line to expand or the
 * title runs past two lines. It runs once.
 */
class TitlePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VideoDetailHeader header;

    TitlePreDrawListener(VideoDetailHeader header) {
        this.header = header;
    }

    @Override
    public boolean onPreDraw() {
        header.titleView.getViewTreeObserver().removeOnPreDrawListener(this);
        boolean expandable = header.titleView.getLineCount() > 2
                || (header.sourceView.getText() != null && header.sourceView.getText().length() > 0);
        header.expandIcon.setVisibility(expandable ? View.VISIBLE : View.GONE);
        return true;
    }
}
