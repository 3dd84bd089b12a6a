/*
 * Menu dialog click handler; each click calls TestEventSender.sendRandomEventSimple, taking
 * nothing from the dialog.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class FlushRecordsListener implements View.OnClickListener {
    final AppLogVerifyMenuDialog dialog;

    FlushRecordsListener(final AppLogVerifyMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TestEventSender.sendRandomEventSimple();
    }
}
