/*
 * Debounced click handler for the add-friend control. ButterKnife's DebouncingOnClickListener
 * calls doClick, which hands the clicked view to clickAddFriend on the profile fragment passed in
 * alongside its view binding.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddFriendClickAction2 extends DebouncingOnClickListener {
    final ZZUserProfileActivityFragment_ViewBinding binding;
    final ZZUserProfileActivityFragment target;

    AddFriendClickAction2(ZZUserProfileActivityFragment_ViewBinding zZUserProfileActivityFragment_ViewBinding, ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.binding = zZUserProfileActivityFragment_ViewBinding;
        this.target = zZUserProfileActivityFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.clickAddFriend(view);
    }
}
