/*
 * Dims a remote-loaded entry icon to half alpha while pressed and restores full alpha on release.
 * bindEntry attaches it only when the entry has an icon URL.
 */
package com.ss.android.publish.entrance.ui;

import com.ss.android.publish.widget.PressableAsyncImageView;

class PressStateListener implements PressableAsyncImageView.OnPressStateChangeListener {
    final EntryAdapter adapter;
    final EntryAdapter.EntryViewHolder holder;

    PressStateListener(EntryAdapter adapter, EntryAdapter.EntryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPressStateChanged(boolean pressed) {
        holder.image.setAlpha(pressed ? 0.5f : 1f);
    }
}
