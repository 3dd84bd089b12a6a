/*
 * Click listener that finishes the profile fragment's host activity. getActivity is not
 * null-checked, so the fragment must still be attached.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final ZZUserProfileActivityFragment fragment;

    BackClickListener2(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
