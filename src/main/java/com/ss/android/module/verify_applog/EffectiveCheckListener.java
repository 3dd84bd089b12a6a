/*
 * Reselect checkbox handler: it toasts that the change applies once a demand is selected again,
 * then stores the state in the static AppLogVerifyDialog.checkedFlag so later dialogs start with
 * it.
 */
package com.ss.android.module.verify_applog;

import android.widget.CompoundButton;
import android.widget.Toast;

class EffectiveCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AppLogVerifyDialog dialog;

    EffectiveCheckListener(final AppLogVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Toast.makeText(dialog.context, "重新选择需求后生效~", Toast.LENGTH_SHORT).show();
        AppLogVerifyDialog.checkedFlag = isChecked;
    }
}
