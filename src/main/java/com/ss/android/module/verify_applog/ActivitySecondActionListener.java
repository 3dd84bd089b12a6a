/*
 * Click handler bound to the key-value test activity; each click hands off to the activity's
 * sendCachedEvent method.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ActivitySecondActionListener implements View.OnClickListener {
    final AppLogVerifyTestKeyValueActivity activity;

    ActivitySecondActionListener(final AppLogVerifyTestKeyValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendCachedEvent();
    }
}
