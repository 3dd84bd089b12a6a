/*
 * Forwards a row click to the RelatedArticleItem that bindClick registered it for, by calling that
 * item's onItemClick with the clicked view.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.view.View;

class RelatedItemClickListener implements View.OnClickListener {
    final RelatedArticleItem item;

    RelatedItemClickListener(RelatedArticleItem relatedArticleItem) {
        this.item = relatedArticleItem;
    }

    public void onClick(View v) {
        this.item.onItemClick(v);
    }
}
