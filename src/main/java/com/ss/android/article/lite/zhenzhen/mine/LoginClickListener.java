/*
 * Saves pending profile edits through commitEdits before opening the education list, so the edits
 * are committed before the screen changes.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class LoginClickListener implements View.OnClickListener {
    final MyProfileActivityFragment fragment;

    LoginClickListener(final MyProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.commitEdits();
        AppNavigator.getInstance().openEducationList(this.fragment.getActivity());
    }
}
