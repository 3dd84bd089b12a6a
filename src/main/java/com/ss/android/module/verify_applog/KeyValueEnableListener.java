/*
 * Menu dialog click handler that builds a random event with buildRandomEvent(true) and opens the
 * key-value test activity with that event, also passing true.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class KeyValueEnableListener implements View.OnClickListener {
    final AppLogVerifyMenuDialog dialog;

    KeyValueEnableListener(final AppLogVerifyMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        org.json.JSONObject item = TestEventSender.buildRandomEvent(true);
        AppLogVerifyTestKeyValueActivity.start(dialog.context, item, true);
    }
}
