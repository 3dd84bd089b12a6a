/*
 * Opens AtFriendActivity from the fragment's host activity when the comment view reports an
 * at-click, and asks for a result back.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.content.Intent;

import com.ss.android.article.lite.zhenzhen.AtFriendActivity;
import com.ss.android.article.lite.zhenzhen.CommentFeaturesView;

class AtFriendListener implements CommentFeaturesView.OnAtClickListener {

    final CircleFragment fragment;

    AtFriendListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAtClick() {
        Intent intent = new Intent(fragment.getActivity(), AtFriendActivity.class);
        // Starting through the fragment rather than its activity means the result comes back to
        // the fragment's onActivityResult with request code 1234.
        fragment.startActivityForResult(intent, 1234);
    }
}
