/*
 * Maps each position of one flat list onto a header view, a row of the wrapped adapter or a footer
 * view, in that order. The wrapped adapter's changes reach the list through the observer
 * registered in the constructor, and adding a header or footer refreshes the list too.
 */
package com.ss.android.common.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header views before its rows and footer views after them. Header and
 * footer rows come first and last in the positions; the wrapped adapter's changes are passed on.
 */
public class HeaderFooterAdapter extends BaseAdapter {
    private final BaseAdapter adapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public HeaderFooterAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // Without this observer the list would keep the old count when the wrapped adapter's data
        // changes.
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

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getCount() {
        return headers.size() + adapter.getCount() + footers.size();
    }

    @Override
    public Object getItem(int position) {
        // With 2 headers and 5 rows, positions 2 to 6 map to rows 0 to 4; positions 0, 1 and 7
        // give null.
        int inner = position - headers.size();
        return inner >= 0 && inner < adapter.getCount() ? adapter.getItem(inner) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One extra type beyond the wrapped adapter's, kept for the header and footer rows.
        return adapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int inner = position - headers.size();
        // Header and footer rows report the ignore type, so the list view does not recycle their
        // views into other rows.
        return inner >= 0 && inner < adapter.getCount() ? adapter.getItemViewType(inner) : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        int inner = position - headers.size();
        if (inner < adapter.getCount()) {
            return adapter.getView(inner, convertView, parent);
        }
        // With 2 headers, 5 rows and 1 footer, position 7 gives inner 5 and footer index 0.
        return footers.get(inner - adapter.getCount());
    }
}
