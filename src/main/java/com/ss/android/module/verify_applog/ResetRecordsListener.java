/*
 * Menu dialog click handler; each click calls TestEventSender.sendRandomEventsAlt, taking nothing
 * from the dialog.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ResetRecordsListener implements View.OnClickListener {
    final AppLogVerifyMenuDialog dialog;

    ResetRecordsListener(final AppLogVerifyMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TestEventSender.sendRandomEventsAlt();
    }
}
