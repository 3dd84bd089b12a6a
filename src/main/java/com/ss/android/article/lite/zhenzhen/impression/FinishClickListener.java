/*
 * Closes FeedMoreRecommendActivity when the attached view is tapped.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final FeedMoreRecommendActivity activity;

    FinishClickListener(FeedMoreRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
