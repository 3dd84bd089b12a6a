/*
 * Click handler that forwards a click to the activity's clearEditor, which adds an empty editor
 * row.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final AppLogVerifyTestKeyValueActivity activity;

    ClearClickListener(AppLogVerifyTestKeyValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearEditor();
    }
}
