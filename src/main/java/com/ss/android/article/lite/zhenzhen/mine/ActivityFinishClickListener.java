/*
 * Click listener that finishes the host activity of the profile fragment it holds, and does
 * nothing when the fragment is detached and getActivity returns null.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.v4.app.FragmentActivity;
import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {
    final ZZUserProfileActivityFragment fragment;

    ActivityFinishClickListener(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
