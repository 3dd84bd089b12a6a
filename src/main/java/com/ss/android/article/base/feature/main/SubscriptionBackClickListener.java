/*
 * Closes the subscription activity it was built with on any click on the view it is set on; it
 * holds nothing else.
 */
package com.ss.android.article.base.feature.main;

import android.view.View;

/**
 * The subscription screen's back button: closes the screen.
 */
class SubscriptionBackClickListener implements View.OnClickListener {
    final SubscriptionActivity activity;

    SubscriptionBackClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
