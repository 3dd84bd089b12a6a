/*
 * Menu dialog click handler that builds a random event with buildRandomEvent(false) and opens the
 * key-value test activity with that event, also passing false.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class KeyValueDisableListener implements View.OnClickListener {
    final AppLogVerifyMenuDialog dialog;

    KeyValueDisableListener(final AppLogVerifyMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        org.json.JSONObject item = TestEventSender.buildRandomEvent(false);
        AppLogVerifyTestKeyValueActivity.start(dialog.context, item, false);
    }
}
