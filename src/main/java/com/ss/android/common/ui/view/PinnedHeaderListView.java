package com.ss.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that can keep its current section's header drawn at its top while the rows scroll under it.
 */
public class PinnedHeaderListView extends ListView {
    private boolean drawPinnedHeader = true;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawPinnedHeader(boolean drawPinnedHeader) {
        this.drawPinnedHeader = drawPinnedHeader;
        invalidate();
    }
}
