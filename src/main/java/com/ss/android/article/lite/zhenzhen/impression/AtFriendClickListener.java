/*
 * Starts the friend-mention screen when the comment view reports an @ tap.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;

import com.ss.android.article.lite.zhenzhen.AtFriendActivity;
import com.ss.android.article.lite.zhenzhen.CommentFeaturesView;

class AtFriendClickListener implements CommentFeaturesView.OnAtClickListener {
    final ImpressionFragment fragment;

    AtFriendClickListener(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAtClick() {
        Intent intent = new Intent(fragment.getActivity(), AtFriendActivity.class);
        // Launched through the fragment, so the result returns to the fragment tagged with request
        // code 1234.
        fragment.startActivityForResult(intent, 1234);
    }
}
