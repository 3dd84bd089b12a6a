/*
 * Relays change notices from the wrapped adapter to its HeaderFooterAdapter, shifting each start
 * position by one when a header is present and keeping item counts unchanged.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.v7.widget.RecyclerView;

class HeaderFooterDataObserver extends RecyclerView.AdapterDataObserver {

    final HeaderFooterAdapter owner;

    HeaderFooterDataObserver(HeaderFooterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        // A full refresh also rebinds the header and footer rows.
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        owner.notifyItemRangeChanged(owner.offsetByHeader(positionStart), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        owner.notifyItemRangeChanged(owner.offsetByHeader(positionStart), itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        owner.notifyItemRangeInserted(owner.offsetByHeader(positionStart), itemCount);
    }

    /**
     * A move is reported as a change over the whole span from source to target. For example,
     * moving 1 item from 2 to 5 with a header gives outer 3 and 6, so positions 3 through 6 are
     * marked changed.
     */
    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        final int offsetFrom = owner.offsetByHeader(fromPosition);
        final int offsetTo = owner.offsetByHeader(toPosition);
        owner.notifyItemRangeChanged(Math.min(offsetFrom, offsetTo), Math.abs(offsetFrom - offsetTo) + itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        owner.notifyItemRangeRemoved(owner.offsetByHeader(positionStart), itemCount);
    }
}
