/*
 * Finishes the preview activity that owns the clicked image holder, closing the screen on tap.
 */
package com.ss.android.article.common;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ThumbPreviewActivity.ImageViewHolder viewHolder;

    CloseClickListener(ThumbPreviewActivity.ImageViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View arg1) {
        viewHolder.activity.finish();
    }
}
