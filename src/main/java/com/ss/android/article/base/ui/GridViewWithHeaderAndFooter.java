/*
 * Adds full-width footer rows below a grid's items by wrapping the caller's adapter. The wrapper
 * lists the real items, then invisible cells that fill up the last item row, then one row per
 * footer. In each footer row only the first cell holds the footer view, and that view is measured
 * at the whole grid width. The rest of that row is empty cells. Both the wrapper and the footer
 * wrappers read the column count through columns().
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid with footer views under its items, each as wide as the grid: the last row of items is
 * filled up with empty cells, and each footer starts a row of its own.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * Holds each footer wrapped in its full-width layout, not the view the caller passed in.
     */
    private final List<View> footers = new ArrayList<>();
    private FooterAdapter footerAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooterView(View view) {
        // Wrapping lets the footer measure at the grid's width rather than one column's width.
        FrameLayout row = new FullWidthLayout(getContext());
        row.addView(view);
        footers.add(row);
        // Before any adapter is set there is nothing to notify. getCount reads the footer list, so
        // the footer appears once an adapter is set.
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter clears the grid. Any other adapter is wrapped so that the footer rows
        // follow its items.
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    private int columns() {
        // getNumColumns can report auto-fit (-1) or 0 before layout. A floor of 1 keeps the modulo
        // and division below from failing or going negative.
        return Math.max(1, getNumColumns());
    }

    /** A footer's cell: measured at the whole width of the grid. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid's inner width is its measured width less its side padding. Before the grid
            // is measured this is not positive, and the spec the parent passed is kept.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** The items, empty cells up to the end of their last row, then a row a footer. */
    private class FooterAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        FooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the inner adapter's changes, so the padding and the footer positions are
            // recomputed when the items change.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int paddedCount() {
            int count = adapter.getCount();
            // With 7 items and 3 columns, rest is 1, so 2 empty cells are added and the items fill
            // 9 cells.
            int rest = count % columns();
            return rest == 0 ? count : count + columns() - rest;
        }

        @Override
        public int getCount() {
            // Each footer takes a whole row. With 9 padded cells, 2 footers and 3 columns the
            // count is 9 + 6 = 15.
            return paddedCount() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            return position < adapter.getCount() ? adapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < adapter.getCount() ? adapter.getItemId(position) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < adapter.getCount() && adapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Padding and footer cells are never enabled, so not all items are.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            // One extra type covers the empty padding cells.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < adapter.getCount()) {
                return adapter.getItemViewType(position);
            }
            // Padding cells use the extra type, so they can be recycled among themselves.
            // Footer-row cells use IGNORE_ITEM_VIEW_TYPE, so the grid does not recycle them, and a
            // footer view is not handed to another position as convertView.
            return position < paddedCount() ? adapter.getViewTypeCount() : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < adapter.getCount()) {
                return adapter.getView(position, convertView, parent);
            }
            // footerCell counts cells from the first footer row. With 3 columns, cells 0 and 3
            // hold footers 0 and 1, and cells 1, 2, 4 and 5 are empty.
            int footerCell = position - paddedCount();
            if (footerCell >= 0 && footerCell % columns() == 0) {
                return footers.get(footerCell / columns());
            }
            // An empty cell: the row takes the height of its other cells.
            View empty = convertView != null ? convertView : new View(parent.getContext());
            // INVISIBLE keeps the cell's place, so the row's layout is kept while nothing is drawn
            // in it.
            empty.setVisibility(INVISIBLE);
            return empty;
        }
    }
}
