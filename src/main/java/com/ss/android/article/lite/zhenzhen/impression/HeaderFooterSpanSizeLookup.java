/*
 * Gives the header and footer rows the grid's full span count and asks the grid's previous lookup
 * about every other row using its wrapped position. Existing span rules therefore keep working
 * after a header shifts positions.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.v7.widget.GridLayoutManager;

class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HeaderFooterAdapter owner;

    final GridLayoutManager manager;

    final GridLayoutManager.SpanSizeLookup spanLookup;

    HeaderFooterSpanSizeLookup(HeaderFooterAdapter owner, GridLayoutManager manager,
            GridLayoutManager.SpanSizeLookup spanLookup) {
        this.owner = owner;
        this.manager = manager;
        this.spanLookup = spanLookup;
    }

    @Override
    public int getSpanSize(int position) {
        if (owner.isHeaderPosition(position) || owner.isFooterPosition(position)) {
            return manager.getSpanCount();
        }

        int innerPosition = owner.toInnerPosition(position);
        return spanLookup.getSpanSize(innerPosition);
    }

}
