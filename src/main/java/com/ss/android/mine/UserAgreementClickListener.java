/*
 * Opens the user agreement in BrowserActivity when its text is clicked.
 */
package com.ss.android.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ss.android.newmedia.activity.browser.BrowserActivity;

class UserAgreementClickListener implements View.OnClickListener {
    final BaseSettingActivity owner;

    UserAgreementClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The click is logged as a more_tab event before the browser opens; the intent then
        // carries the fixed agreement page as its data, a swipe flag and the localized agreement
        // title as extras.
        owner.logMoreTabEvent("click_agreement");
        final Intent intent = new Intent(owner, BrowserActivity.class);
        intent.setData(Uri.parse("http://m.example/biu/user_agreement"));
        intent.putExtra("use_swipe", true);
        intent.putExtra("title", owner.getString(R.string.user_agreement));
        owner.startActivity(intent);
    }
}
