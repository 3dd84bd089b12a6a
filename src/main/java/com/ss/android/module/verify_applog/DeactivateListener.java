/*
 * Menu dialog click handler; each click calls TestEventSender.logTestV1 with the dialog's context.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class DeactivateListener implements View.OnClickListener {
    final AppLogVerifyMenuDialog dialog;

    DeactivateListener(final AppLogVerifyMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TestEventSender.logTestV1(dialog.context);
    }
}
