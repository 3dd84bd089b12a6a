/*
 * Activity that shows PhoneVerifyFragment in its container, giving it the intent's extras as
 * arguments.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ss.android.newmedia.activity.BaseSwipeActivity;
import com.ss.android.quanquan.R;

/**
 * Hosts PhoneVerifyFragment, which binds a verified phone number to the signed-in account. The
 * intent's extras (extra_source, extra_mobile_num, extra_auto_send_code) become its arguments.
 */
public class AccountLoginActivity extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s0);
        // Adds the fragment only when the container is empty, so a recreated activity keeps its
        // restored fragment instead of stacking a second.
        if (getSupportFragmentManager().findFragmentById(R.id.jn) == null) {
            // Works on a copy, so the default source is not written into the intent's extras.
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            if (!args.containsKey("extra_source")) {
                args.putString("extra_source", "phone_num_verify");
            }
            Fragment fragment = new PhoneVerifyFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.jn, fragment).commit();
        }
    }
}
