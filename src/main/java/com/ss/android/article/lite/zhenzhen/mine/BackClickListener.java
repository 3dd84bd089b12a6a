/*
 * A back tap on the profile fragment sends the host activity a back press.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyProfileActivityFragment fragment;

    BackClickListener(final MyProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is null once the fragment is detached, so a late tap does nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
