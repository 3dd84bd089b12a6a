/*
 * Retry button handler for the profile status view. It first resets the fragment with
 * initLoadingState, then calls refreshDongtai to reload.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.widget.Button;

import com.ss.android.article.lite.zhenzhen.base.statusview.RetryButtonListener;

class ZZUserProfileStatusClickListener implements RetryButtonListener {
    final ZZUserProfileActivityFragment fragment;

    ZZUserProfileStatusClickListener(ZZUserProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Button button) {
        fragment.initLoadingState();
        fragment.refreshDongtai();
    }
}
