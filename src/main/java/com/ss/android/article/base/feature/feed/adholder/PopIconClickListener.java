/*
 * Sends a pop icon click to the holder's feed page callback with the current position, the view
 * and 0, unless no callback is set.
 */
package com.ss.android.article.base.feature.feed.adholder;

import android.view.View;

class PopIconClickListener implements View.OnClickListener {
    final AdItemHolder holder;

    PopIconClickListener(AdItemHolder adItemHolder) {
        this.holder = adItemHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.callback != null) {
            this.holder.callback.handlePopIconClick(this.holder.position, view, 0);
        }
    }
}
