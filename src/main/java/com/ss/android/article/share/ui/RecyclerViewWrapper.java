package com.ss.android.article.share.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * One row of a share panel: a list scrolled sideways, whose decorations are given the row itself.
 */
public class RecyclerViewWrapper extends RecyclerView {

    public RecyclerViewWrapper(Context context) {
        this(context, null);
    }

    public RecyclerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** Spacing around a row's items, worked out with the row. */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            getItemOffsets(outRect, view, (RecyclerViewWrapper) parent, state);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerViewWrapper parent, RecyclerView.State state) {
        }
    }
}
