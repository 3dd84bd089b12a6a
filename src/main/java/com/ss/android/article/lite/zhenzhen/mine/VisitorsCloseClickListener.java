/*
 * Finishes the visitors activity when the view this listener is attached to is clicked.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class VisitorsCloseClickListener implements View.OnClickListener {
final VisitorsActivity activity;

    VisitorsCloseClickListener(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
