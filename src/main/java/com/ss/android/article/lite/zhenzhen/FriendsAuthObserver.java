/*
 * Relays chat authentication callbacks to the friends list fragment, with each one becoming a
 * setRecommendVisible call: TRUE when online, FALSE when offline, and null on any IM event.
 */
package com.ss.android.article.lite.zhenzhen;

import com.ss.android.chat.client.auth.IAuthObserver;

class FriendsAuthObserver implements IAuthObserver {
    final FriendsListFragment fragment;

    FriendsAuthObserver(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthOnline() {
        fragment.setRecommendVisible(Boolean.TRUE);
    }

    @Override
    public void onAuthOffline(int i) {
        fragment.setRecommendVisible(Boolean.FALSE);
    }

    @Override
    public void onIMEvent(int i) {
        fragment.setRecommendVisible(null);
    }
}
