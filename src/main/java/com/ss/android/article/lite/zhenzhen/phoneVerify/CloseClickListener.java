/*
 * Closes the screen by finishing the host activity, so getActivity must be non-null when the click
 * arrives.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PhoneVerifyFragment fragment;

    CloseClickListener(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
