/*
 * Scrolls the friend list so that the first friend under the letter picked on the side bar is at
 * the top.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.v7.widget.LinearLayoutManager;

import com.ss.android.article.lite.zhenzhen.friends.WaveSideBar;
import com.ss.android.article.lite.zhenzhen.util.FriendListUtils;

import java.util.List;

class LetterSideBarListener implements WaveSideBar.OnIndexSelectedListener {

    final AtFriendActivity activity;

    LetterSideBarListener(AtFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(String index) {
        if (activity.friendsByLetter != null) {
            int position = 0;
            // The loop walks LETTERS in order and adds up the group sizes of the letters before
            // the picked one. That sum is the flat index of the picked letter's first friend,
            // which relies on the flat list using the same letter order. Nothing happens before
            // the groups load.
            for (String letter : FriendListUtils.LETTERS) {
                if (letter.equals(index)) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) activity.mRvMyFriend.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    // Example: A has 3 friends and B has 2, so picking C scrolls to 5. The count
                    // then restarts from zero.
                    position = 0;
                }
                if (activity.friendsByLetter.containsKey(letter)) {
                    position += ((List) activity.friendsByLetter.get(letter)).size();
                }
            }
        }
    }
}
