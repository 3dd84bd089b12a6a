/*
 * Pull-to-refresh callback for the profile list. It only logs a category_refresh event with
 * refresh_type "pull" and category "profile". The fragment reference is stored but not used by a_.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.c;
import com.ss.android.common.event.EventTracker;
import com.bytedance.article.common.utils.JsonBuilder;

class ZZUserProfilePullRefreshListener implements c {
    final ZZUserProfileActivityFragment fragment;

    ZZUserProfilePullRefreshListener(ZZUserProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(h refreshLayout) {
        EventTracker.onEvent("category_refresh",
                new JsonBuilder().put("refresh_type", "pull").put("category_name", "profile")
                        .build());
    }

}
