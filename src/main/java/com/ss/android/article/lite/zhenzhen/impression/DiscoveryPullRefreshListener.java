/*
 * Handles a pull-down refresh on the discovery list. It triggers an immediate poll, asks a host
 * activity that implements IndexCallback to select the dongtai tab, logs a pull refresh event,
 * shows the header and reloads the first page.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.pullingCount.PollingHelper;
import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;

class DiscoveryPullRefreshListener implements com.scwang.smartrefresh.layout.f.c {
    final DiscoveryFragment fragment;

    DiscoveryPullRefreshListener(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        if (fragment.isViewValid()) {
            PollingHelper.pollNow();
            FragmentActivity discoveryFragmentActivity = fragment.getActivity();
            // The tab switch happens only when the host activity implements IndexCallback; any
            // other host skips it.
            if (discoveryFragmentActivity instanceof IndexCallback) {
                ((IndexCallback) discoveryFragmentActivity).onIndexSelected(ZhenzhenMainActivity2.dongtaiTabIndex);
            }
            EventTracker.onEventWithParams("category_refresh", new JsonBuilder()
                .put("refresh_type", "pull")
                .put("category_name", "discovery")
                .build());
            // The header is shown explicitly because the state listener hides it while the pull is
            // shorter than 30dp.
            fragment.mRefreshHeader.setVisibility(View.VISIBLE);
            fragment.loadFirstPage();
        }
    }
}
