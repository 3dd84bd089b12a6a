/*
 * On a click, returns RESULT_OK to the caller of ZZPrivacySettingActivity with an intent whose
 * extras carry the activity's privacyLevel under "privacy" and its dongtaiId under "dongtai", then
 * finishes the activity.
 */
package com.ss.android.publish.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ConfirmPrivacyListener implements View.OnClickListener {

    final ZZPrivacySettingActivity activity;

    ConfirmPrivacyListener(ZZPrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("privacy", activity.privacyLevel);
        bundle.putLong("dongtai", activity.dongtaiId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
