/*
 * Runs a pull-to-refresh for the impression feed: calls PollingHelper.pollNow, tells a hosting
 * IndexCallback activity to select dongtaiTabIndex, shows the header, reloads the header count and
 * asks the presenter to reload the list. Nothing happens once the fragment's view is invalid.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;
import com.ss.android.article.lite.zhenzhen.pullingCount.PollingHelper;

class ImpressionRefreshListener implements com.scwang.smartrefresh.layout.f.c {
    final ImpressionFragment fragment;

    ImpressionRefreshListener(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        if (fragment.isViewValid()) {
            PollingHelper.pollNow();
            FragmentActivity activity = fragment.getActivity();
            // The instanceof check lets the fragment live in activities that do not implement
            // IndexCallback.
            if (activity instanceof IndexCallback) {
                ((IndexCallback) activity).onIndexSelected(ZhenzhenMainActivity2.dongtaiTabIndex);
            }
            fragment.mRefreshHeader.setVisibility(View.VISIBLE);
            fragment.loadHeaderCount();
            ((ImpressionTab)fragment.getPresenter()).refreshList();
        }
    }
}
