/*
 * Forwards an entry view's click to adapter.onItemClick, which resolves the tapped entry from the
 * view's holder tag.
 */
package com.ss.android.publish.entrance.ui;

import android.view.View;

import com.ss.android.account.listener.OnSingleClickListener;

class EntryClickListener extends OnSingleClickListener {
    final EntryAdapter adapter;

    EntryClickListener(EntryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void doClick(View v) {
        adapter.onItemClick(v);
    }
}
