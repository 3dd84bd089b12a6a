/*
 * Submit button handler that clears data saved by AppLogVerifier, then puts the name field back
 * into edit mode while userName stays set.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final AppLogVerifyDialog dialog;

    SubmitClickListener(final AppLogVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppLogVerifier.getInstance().clearSavedData(dialog.context);
        dialog.enterEditMode();
    }
}
