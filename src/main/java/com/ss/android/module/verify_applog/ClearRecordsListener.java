/*
 * Menu dialog click handler; each click calls TestEventSender.sendRandomEventsAll, taking nothing
 * from the dialog.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ClearRecordsListener implements View.OnClickListener {
    final AppLogVerifyMenuDialog dialog;

    ClearRecordsListener(final AppLogVerifyMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TestEventSender.sendRandomEventsAll();
    }
}
