package com.ss.android.common.adapter;

import android.widget.BaseAdapter;

/**
 * The other name of HeaderFooterAdapter: header views before the wrapped adapter's items.
 */
public class HeaderViewAdapter extends HeaderFooterAdapter {

    public HeaderViewAdapter(BaseAdapter adapter) {
        super(adapter);
    }
}
