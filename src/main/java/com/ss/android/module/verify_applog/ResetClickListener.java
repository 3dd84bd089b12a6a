/*
 * Reset button handler that clears the stored user name and returns the dialog to its empty edit
 * state.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final AppLogVerifyDialog dialog;

    ResetClickListener(final AppLogVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.reset();
    }
}
