/*
 * When the dialog appears, starts the activity's animation on the given view with true and a null
 * dialog. The close paths pass false and the dialog instead.
 */
package com.ss.android.article.lite.zhenzhen;

import android.content.DialogInterface;
import android.view.View;

class DialogShowListener implements DialogInterface.OnShowListener {

    final ZhenzhenMainActivity2 activity;
    final View view;

    DialogShowListener(ZhenzhenMainActivity2 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override public void onShow(DialogInterface dialog) {
        activity.animateDialog(view, true, null);
    }
}
