/*
 * Reacts to the @ button of a comment feature view by having the profile fragment open
 * AtFriendActivity for a result.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Intent;

import com.ss.android.article.lite.zhenzhen.AtFriendActivity;
import com.ss.android.article.lite.zhenzhen.CommentFeaturesView;

class AtFriendCallback implements CommentFeaturesView.OnAtClickListener {
    final ZZUserProfileActivityFragment fragment;

    AtFriendCallback(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void onAtClick() {
        // Request code 1234 comes back with the result, so the fragment's result handling can
        // match it to this launch.
        this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), AtFriendActivity.class), 1234);
    }
}
