/*
 * Plain click listener for the impression adapter. It reaches goInviteFriends through the
 * adapter's fragment field, the same target as the debounced GatheredImpressionInviteClick.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class GatheredImpressionInviteClickListener implements View.OnClickListener {
    final GatheredImpressionActivityFragment.ImpressionAdapter adapter;

    GatheredImpressionInviteClickListener(GatheredImpressionActivityFragment.ImpressionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.goInviteFriends(view);
    }
}
