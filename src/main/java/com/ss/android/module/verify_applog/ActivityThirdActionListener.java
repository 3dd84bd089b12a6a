/*
 * Click handler bound to the key-value test activity; each click hands off to the activity's
 * sendEvent method.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ActivityThirdActionListener implements View.OnClickListener {
    final AppLogVerifyTestKeyValueActivity activity;

    ActivityThirdActionListener(final AppLogVerifyTestKeyValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendEvent();
    }
}
