/*
 * Supplies the layout for the friend profile screen. FriendsProfileActivity calls loadProfile with
 * the user id and name when this fragment attaches.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.quanquan.R;

public class FriendsProfileActivityFragment extends BaseFragment {

    @Override
    protected int getLayout() {
        return R.layout.friends_profile_fragment;
    }

    public void loadProfile(long userId, String userName) {

    }

}
