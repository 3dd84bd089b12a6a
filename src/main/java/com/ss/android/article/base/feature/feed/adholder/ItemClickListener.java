/*
 * Passes a row click to the holder's feed page callback with the holder's current position and the
 * clicked view.
 */
package com.ss.android.article.base.feature.feed.adholder;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AdItemHolder holder;

    ItemClickListener(AdItemHolder adItemHolder) {
        this.holder = adItemHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.callback.handleItemClick(this.holder.position, view);
    }
}
