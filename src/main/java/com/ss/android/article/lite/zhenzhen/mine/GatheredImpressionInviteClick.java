/*
 * Debounced click handler that passes the tapped view to the gathered-impression fragment's
 * goInviteFriends. GatheredImpressionInviteClickListener reaches the same method through the
 * adapter.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GatheredImpressionInviteClick extends DebouncingOnClickListener {
    final GatheredImpressionActivityFragment_ViewBinding binding;
    final GatheredImpressionActivityFragment fragment;

    GatheredImpressionInviteClick(GatheredImpressionActivityFragment_ViewBinding binding, GatheredImpressionActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.goInviteFriends(view);
    }
}
