/*
 * Click handler that returns the activity's current privacyType under the int extra "privacy" with
 * RESULT_OK, then finishes the activity.
 */
package com.bytedance.ugc.medialib.tt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PrivacyConfirmClickListener implements View.OnClickListener
{
    final ZZPrivacySettingDarkActivity owner;

    PrivacyConfirmClickListener(ZZPrivacySettingDarkActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("privacy", owner.privacyType);
        // setResult has to run before finish for the result to reach the caller.
        owner.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        owner.finish();
    }
}
