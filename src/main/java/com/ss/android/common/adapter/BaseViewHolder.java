package com.ss.android.common.adapter;

import android.view.View;

/**
 * The views of one row of a {@link BaseListAdapter}; see {@link ViewHolder}.
 */
public class BaseViewHolder extends ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
