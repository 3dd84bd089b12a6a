/*
 * Turns a click on its view into a back press on the held impression activity, so the view acts
 * like the system back key.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class ContributeBackClickListener implements View.OnClickListener {
    final ContributeImpressionActivity activity;

    ContributeBackClickListener(ContributeImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
