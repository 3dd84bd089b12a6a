/*
 * Forwards a click on the bound view to the activity's onClick, with butterknife's
 * DebouncingOnClickListener dropping rapid repeat clicks.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendFriendsClickListener extends DebouncingOnClickListener {
    final RecommendFriendsActivity_ViewBinding binding;
    final RecommendFriendsActivity activity;

    RecommendFriendsClickListener(RecommendFriendsActivity_ViewBinding binding, RecommendFriendsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick();
    }
}
