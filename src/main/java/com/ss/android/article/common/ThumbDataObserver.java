/*
 * Refreshes the preview page at the activity's selected index whenever the observed data set
 * reports a change.
 */
package com.ss.android.article.common;

import android.database.DataSetObserver;

class ThumbDataObserver extends DataSetObserver {
    final ThumbPreviewActivity activity;

    ThumbDataObserver(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        activity.updatePage(activity.selectedIndex);
    }
}
