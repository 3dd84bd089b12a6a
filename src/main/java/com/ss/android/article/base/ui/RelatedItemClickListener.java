/*
 * Forwards clicks to the owning RelatedItemViewHolder's onItemClick, which finds its holder
 * through the clicked view's tag.
 */
package com.ss.android.article.base.ui;

import android.view.View;

class RelatedItemClickListener implements View.OnClickListener {

    final RelatedItemViewHolder outer;

    RelatedItemClickListener(final RelatedItemViewHolder outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.onItemClick(v);
    }

}
