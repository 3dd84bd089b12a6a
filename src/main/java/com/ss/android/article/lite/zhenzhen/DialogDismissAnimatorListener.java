/*
 * Finishes closing the publish dialog once its animation ends. It clears the activity's
 * publishDialog reference, then dismisses the dialog and hides the animated view.
 */
package com.ss.android.article.lite.zhenzhen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.view.View;

class DialogDismissAnimatorListener extends AnimatorListenerAdapter {

    final ZhenzhenMainActivity2 activity;
    final Dialog dialog;
    final View view;

    DialogDismissAnimatorListener(ZhenzhenMainActivity2 activity, Dialog dialog, View view) {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }

    @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The reference is cleared even when the activity's views are no longer valid. In that
        // case only the dismiss and the hide are skipped.
        activity.publishDialog = null;
        if (activity.isViewValid()) {
            dialog.dismiss();
            view.setVisibility(View.INVISIBLE);
        }
    }
}
