/*
 * Menu dialog click handler; each click calls TestEventSender.logConcernPage with the dialog's
 * context.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ReportCountListener implements View.OnClickListener {
    final AppLogVerifyMenuDialog dialog;

    ReportCountListener(final AppLogVerifyMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TestEventSender.logConcernPage(dialog.context);
    }
}
