/*
 * Listener passed to the refresh layout. While the fragment's view is valid, its a_ callback does
 * five things in order: polls right away, has an IndexCallback host select dongtaiTabIndex, shows
 * the refresh header, calls scheduleRefresh and reloads the list through the presenter.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.impression.IndexCallback;
import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;
import com.ss.android.article.lite.zhenzhen.pullingCount.PollingHelper;

class RefreshLoadListener implements com.scwang.smartrefresh.layout.f.c {

    final CircleFragment fragment;

    RefreshLoadListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        if (fragment.isViewValid()) {
            PollingHelper.pollNow();
            FragmentActivity activity = fragment.getActivity();
            // A host that does not implement IndexCallback skips the tab selection, and the rest
            // of the refresh still runs.
            if (activity instanceof IndexCallback) {
                ((IndexCallback) activity).onIndexSelected(ZhenzhenMainActivity2.dongtaiTabIndex);
            }
            fragment.mRefreshHeader.setVisibility(View.VISIBLE);
            fragment.scheduleRefresh();
            ((ImpressionTab) fragment.getPresenter()).refreshList();
        }
    }
}
