package com.ss.android.common.adapter;

import android.view.View;

/**
 * The views of one row of a {@link BaseListAdapter}; see {@link ViewHolder}.
 */
public class BaseViewHolder extends ViewHolder {

    /** The same view as {@link #itemView}. */
    public final View rootView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }
}
