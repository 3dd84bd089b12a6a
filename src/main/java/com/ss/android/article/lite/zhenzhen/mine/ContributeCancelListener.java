/*
 * When the loading dialog is canceled, clears ContributeImpressionActivity.loadingDialog, so any
 * code that checks that field for null sees that no dialog is held.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;

class ContributeCancelListener implements DialogInterface.OnCancelListener {
    final ContributeImpressionActivity activity;

    ContributeCancelListener(final ContributeImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        this.activity.loadingDialog = null;
    }
}
