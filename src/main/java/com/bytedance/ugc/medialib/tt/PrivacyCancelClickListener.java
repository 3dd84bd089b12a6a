/*
 * Click handler that closes the privacy setting screen with RESULT_CANCELED and no data intent, so
 * no privacy value is returned.
 */
package com.bytedance.ugc.medialib.tt;

import android.app.Activity;
import android.view.View;

class PrivacyCancelClickListener implements View.OnClickListener
{
    final ZZPrivacySettingDarkActivity owner;

    PrivacyCancelClickListener(ZZPrivacySettingDarkActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.setResult(Activity.RESULT_CANCELED, null);
        owner.finish();
    }
}
