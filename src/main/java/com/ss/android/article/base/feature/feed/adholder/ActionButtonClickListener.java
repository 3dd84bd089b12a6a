/*
 * Forwards clicks on the view it is set on to the feed ad holder's action handler, always passing
 * 2.
 */
package com.ss.android.article.base.feature.feed.adholder;

import android.view.View;

class ActionButtonClickListener implements View.OnClickListener
{
    final FeedAdViewHolder cell;
    
    ActionButtonClickListener(FeedAdViewHolder cell) {
        this.cell = cell;
    }
    
    @Override
    public void onClick(View view) {
        this.cell.onActionClick(2);
    }
}
