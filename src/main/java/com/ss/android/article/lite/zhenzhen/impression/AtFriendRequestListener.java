/*
 * Opens the friend-mention picker when the mention button in the comment features view is tapped,
 * launching it from the discovery fragment so the picked result comes back there.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;

import com.ss.android.article.lite.zhenzhen.AtFriendActivity;
import com.ss.android.article.lite.zhenzhen.CommentFeaturesView;

class AtFriendRequestListener implements CommentFeaturesView.OnAtClickListener {
    final DiscoveryFragment fragment;

    AtFriendRequestListener(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void onAtClick() {
        Intent intent = new Intent(fragment.getActivity(), AtFriendActivity.class);
        // Launching from the fragment, not its activity, delivers the result to the fragment's
        // onActivityResult under request code 1234.
        fragment.startActivityForResult(intent, 1234);
    }
}
