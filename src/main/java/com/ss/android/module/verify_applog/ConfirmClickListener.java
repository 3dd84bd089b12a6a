/*
 * Set-name button handler that applies the typed name with isRestore false, so the dialog shows
 * the name and a toast.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AppLogVerifyDialog dialog;

    ConfirmClickListener(final AppLogVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.applyName(false);
    }
}
