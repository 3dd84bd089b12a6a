/*
 * Scrolls the friend list to the first friend filed under a letter picked on the side bar, by
 * walking the fixed letter order and summing group sizes along the way.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.v7.widget.LinearLayoutManager;

import com.ss.android.article.lite.zhenzhen.util.FriendListUtils;

class LetterScrollListener implements WaveSideBar.OnLetterChangedListener {
    final MyFriendActivity activity;

    LetterScrollListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        // Until groupedFriends has been set, letter picks do nothing.
        if (activity.groupedFriends != null) {
            // section counts the friends grouped under the letters before the selected one
            int section = 0;
            for (String key : FriendListUtils.letters) {
                if (key.equals(letter)) {
                    ((LinearLayoutManager) activity.mRvMyFriend.getLayoutManager()).scrollToPositionWithOffset(section, 0);

                    section = 0;
                }
                if (activity.groupedFriends.containsKey(key)) {
                    section = section + activity.groupedFriends.get(key).size();
                }
            }
        }
    }
}
