/*
 * Connects NewFriendsListFragment's annotated view fields to the views of an inflated layout, and
 * releases them again. The constructor finds each field's view by id in the source view. unbind
 * sets every one of those fields back to null, so the fragment no longer holds the view tree. A
 * binding can be unbound only once.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ss.android.article.base.ui.TagView;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.friends.FriendsScrollView;
import com.ss.android.quanquan.R;

public class NewFriendsListFragment_ViewBinding implements Unbinder {
    private NewFriendsListFragment target;

    /**
     * findRequiredView throws IllegalStateException naming the field when the id is not in the
     * source view. findRequiredViewAsType also casts, and fails when the view has another class.
     * So a layout missing any of these seventeen views fails here, while binding, rather than at
     * first use.
     */
    @UiThread
    public NewFriendsListFragment_ViewBinding(NewFriendsListFragment target, View source) {
        this.target = target;
        target.mFullscreenMask = Utils.findRequiredView(source, R.id.a50, "field 'mFullscreenMask'");
        target.mStatusBarMask = Utils.findRequiredView(source, R.id.a51, "field 'mStatusBarMask'");
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.a6w, "field 'mVpPager'", ViewPager.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.a6v, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.a6t, "field 'mScrollView'", FriendsScrollView.class);
        target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.a6u, "field 'mVpContainer'", LinearLayout.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.vv, "field 'mTvSearch'", TextView.class);
        target.mLlNewFriends = Utils.findRequiredViewAsType(source, R.id.a35, "field 'mLlNewFriends'", LinearLayout.class);
        target.mRecommendUserItemRoot = Utils.findRequiredViewAsType(source, R.id.vu, "field 'mRecommendUserItemRoot'", LinearLayout.class);
        target.mBadgeNewFriend = Utils.findRequiredViewAsType(source, R.id.a36, "field 'mBadgeNewFriend'", TagView.class);
        target.mImgFirstNewFirend = Utils.findRequiredViewAsType(source, R.id.a38, "field 'mImgFirstNewFirend'", NightModeAsyncImageView.class);
        target.mImgSecondNewFriend = Utils.findRequiredViewAsType(source, R.id.a39, "field 'mImgSecondNewFriend'", NightModeAsyncImageView.class);
        target.mImgThirdNewFriend = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'mImgThirdNewFriend'", NightModeAsyncImageView.class);
        target.mLMyFirendLabel = Utils.findRequiredViewAsType(source, R.id.a3e, "field 'mLMyFirendLabel'", TextView.class);
        target.mLMyFriendList = Utils.findRequiredViewAsType(source, R.id.a3d, "field 'mLMyFriendList'", LinearLayout.class);
        target.mVsNoFriend = Utils.findRequiredViewAsType(source, R.id.a3i, "field 'mVsNoFriend'", ViewStub.class);
        target.mLNewFriendAvatar = Utils.findRequiredViewAsType(source, R.id.a37, "field 'mLNewFriendAvatar'", LinearLayout.class);
    }

    /**
     * The target reference is dropped first, so a second call finds it null and throws instead of
     * clearing the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewFriendsListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // From here on, fragment code reading these fields sees null; selectTab and scrollToTop
        // check for that.
        target.mFullscreenMask = null;
        target.mStatusBarMask = null;
        target.mVpPager = null;
        target.mSlidingTabLayout = null;
        target.mScrollView = null;
        target.mVpContainer = null;
        target.mTvSearch = null;
        target.mLlNewFriends = null;
        target.mRecommendUserItemRoot = null;
        target.mBadgeNewFriend = null;
        target.mImgFirstNewFirend = null;
        target.mImgSecondNewFriend = null;
        target.mImgThirdNewFriend = null;
        target.mLMyFirendLabel = null;
        target.mLMyFriendList = null;
        target.mVsNoFriend = null;
        target.mLNewFriendAvatar = null;
    }
}
