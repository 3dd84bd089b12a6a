/*
 * Menu dialog click handler; each click calls TestEventSender.logShowCell with the dialog's
 * context.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ActivateListener implements View.OnClickListener {
    final AppLogVerifyMenuDialog dialog;

    ActivateListener(final AppLogVerifyMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TestEventSender.logShowCell(dialog.context);
    }
}
