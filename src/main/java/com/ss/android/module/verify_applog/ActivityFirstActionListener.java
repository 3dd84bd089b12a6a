/*
 * Click handler bound to the key-value test activity; each click makes the activity load its event
 * through loadEvent.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ActivityFirstActionListener implements View.OnClickListener {
    final AppLogVerifyTestKeyValueActivity activity;

    ActivityFirstActionListener(final AppLogVerifyTestKeyValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadEvent();
    }
}
