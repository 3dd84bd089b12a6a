/*
 * Menu dialog click handler; each click calls TestEventSender.logTestV3 with the dialog's context.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ReportDeviceListener implements View.OnClickListener {
    final AppLogVerifyMenuDialog dialog;

    ReportDeviceListener(final AppLogVerifyMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TestEventSender.logTestV3(dialog.context);
    }
}
