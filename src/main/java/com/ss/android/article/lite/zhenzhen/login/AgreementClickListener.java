/*
 * Opens the user agreement page in the in-app browser when the agreement text is tapped, titling
 * the page with a localized string.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ss.android.im.R;
import com.ss.android.newmedia.activity.browser.BrowserActivity;

class AgreementClickListener implements View.OnClickListener {

    final MobileLoginFragment fragment;

    AgreementClickListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click is logged before the browser is launched, so it is recorded even if starting
        // the activity fails.
        fragment.trackClick("click_agreement");
        Intent intent = new Intent(fragment.getActivity(), BrowserActivity.class);
        intent.setData(Uri.parse("http://m.terms.example/user_agreement"));
        intent.putExtra("use_swipe", true);
        intent.putExtra("title", fragment.getString(R.string.user_agreement_title));
        fragment.startActivity(intent);
    }
}
