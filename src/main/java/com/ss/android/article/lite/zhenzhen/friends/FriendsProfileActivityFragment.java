package com.ss.android.article.lite.zhenzhen.friends;

import com.ss.android.article.lite.zhenzhen.base.BaseFragment;

public class FriendsProfileActivityFragment extends BaseFragment {

    @Override
    protected int getLayout() {
        return 0;
    }

    /**
     * Called by FriendsProfileActivity when attached, with the id and name from its intent.
     */
    public void loadProfile(long userId, String userName) {

    }

}
