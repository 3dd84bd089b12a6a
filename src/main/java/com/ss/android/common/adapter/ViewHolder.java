package com.ss.android.common.adapter;

import android.view.View;

/**
 * The views of one row of a {@link BaseListAdapter}, kept with the row's view.
 */
public class ViewHolder {

    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
