/*
 * Click handler that hands its fixed row position to the adapter's toggleItem, so a click flips
 * the selection of that row.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final DemandItemAdapter adapter;
    final int position;

    ItemClickListener(DemandItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleItem(position);
    }
}
