/*
 * Handles the friend-list response for ProfileFriendListActivity. On success it splits the
 * returned users into two lists, hands each list to the matching pager page and relabels the tabs
 * with counts. On either kind of failure it only dismisses the loading dialog. The second page and
 * the second title are handled only when the pager adapter reports two pages.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.v4.app.Fragment;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.ArrayList;
import java.util.List;

class FriendListCallback extends SingleResponseHandler<Items<User>> {
    final ProfileFriendListActivity activity;

    FriendListCallback(final ProfileFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(final Call<ZhenzhenResponse<Items<User>>> call, final Response<ZhenzhenResponse<Items<User>>> response) {
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onNetworkError(final Call<ZhenzhenResponse<Items<User>>> call, final Throwable throwable, final String message) {
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(final Call<ZhenzhenResponse<Items<User>>> call, final Response<ZhenzhenResponse<Items<User>>> response) {
        // Nothing is touched when the activity's view is no longer valid, not even the loading
        // dialog.
        if (!this.activity.isViewValid()) {
            return;
        }
        this.activity.dismissLoadingDialog();

        // The same items are filtered twice. The result with the flag set fills page 0 and the
        // first title's count; the result with it cleared fills page 1 and the second title.
        final List<User> allFriendList = this.activity.filterFriends(response.body().data.items, true);
        final List<User> commonFriendList = this.activity.filterFriends(response.body().data.items, false);
        final Fragment fragment = (Fragment) this.activity.pagerAdapter.instantiateItem(this.activity.mVpPager, 0);
        // A page fragment that does not implement OnFriendsLoadedListener is skipped without
        // error.
        if (fragment instanceof ProfileFriendListActivity.OnFriendsLoadedListener) {
            ((ProfileFriendListActivity.OnFriendsLoadedListener) fragment).onFriendsLoaded(allFriendList);
        }
        if (this.activity.pagerAdapter.getCount() >= 2) {
            final Fragment fragment2 = (Fragment) this.activity.pagerAdapter.instantiateItem(this.activity.mVpPager, 1);
            if (fragment2 instanceof ProfileFriendListActivity.OnFriendsLoadedListener) {
                ((ProfileFriendListActivity.OnFriendsLoadedListener) fragment2).onFriendsLoaded(commonFriendList);
            }
        }
        // Example: if the two filters keep 12 and 3 users, the titles are the first label followed
        // by (12) and the second label followed by (3).
        final List<String> titles = new ArrayList<String>();
        titles.add(String.format("全部好友(%d)", allFriendList.size()));
        if (this.activity.pagerAdapter.getCount() >= 2) {
            titles.add(String.format("共同好友(%d)", commonFriendList.size()));
        }

        // The array is sized to the page count, which equals the number of titles when the pager
        // has one or two pages.
        this.activity.mSlidingTabLayout.a(this.activity.mVpPager, titles.toArray(new String[this.activity.pagerAdapter.getCount()]));
    }
}
