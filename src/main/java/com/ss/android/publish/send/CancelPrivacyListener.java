/*
 * On a click, hands RESULT_CANCELED with no result intent back to whoever started
 * ZZPrivacySettingActivity, then finishes that activity.
 */
package com.ss.android.publish.send;

import android.app.Activity;
import android.view.View;

class CancelPrivacyListener implements View.OnClickListener {
    final ZZPrivacySettingActivity activity;

    CancelPrivacyListener(ZZPrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.finish();
    }
}
