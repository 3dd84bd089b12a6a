/*
 * Opens the user agreement page when the agreement label is tapped. It first logs a click event
 * through the fragment, then starts BrowserActivity on a fixed URL. The page gets a swipe flag and
 * a title taken from string resources.
 */
package com.ss.android.article.lite.zhenzhen.login2;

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
        this.fragment.trackClick("click_agreement");
        Intent intent = new Intent(this.fragment.getActivity(), BrowserActivity.class);
        intent.setData(Uri.parse("http://m.app.example/user_agreement"));
        intent.putExtra("use_swipe", true);
        intent.putExtra("title", this.fragment.getString(R.string.user_agreement_title));
        this.fragment.startActivity(intent);
    }
}
