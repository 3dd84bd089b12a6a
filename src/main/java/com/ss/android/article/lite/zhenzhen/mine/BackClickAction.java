/*
 * Calls ProfileFriendListActivity.onBack when the bound back view is tapped. Through
 * DebouncingOnClickListener, a quick double tap yields a single onBack call.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickAction extends DebouncingOnClickListener {
    final ProfileFriendListActivity activity;
    final ProfileFriendListActivity_ViewBinding binding;

    BackClickAction(final ProfileFriendListActivity_ViewBinding binding, final ProfileFriendListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view) {
        this.activity.onBack();
    }
}
