/*
 * Hosts a user's friend lists in tabbed pages and requests that user's friends from the API.
 * onCreate reads the uid extra, builds the pager adapter with a flag for whether the uid belongs
 * to the logged-in account, links the tab layout to the pager, and then issues the request with a
 * loading dialog shown. The response goes to FriendListCallback. The tab fragments take their
 * lists through OnFriendsLoadedListener.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.common.app.BaseFragmentPagerAdapter;
import com.ss.android.common.ui.view.SSViewPager;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileFriendListActivity extends BaseActivity {
    @BindView(com.ss.android.im.R.id.btn_back)
    ImageView      mBtnBack;
    @BindView(R.id.me)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(com.ss.android.im.R.id.view_pager)
    SSViewPager mVpPager;
    public static String extraUid = "uid";
    private long userId;
    BaseFragmentPagerAdapter pagerAdapter;

    @OnClick(com.ss.android.im.R.id.btn_back)
    public void onBack(){
        finish();
    }
    @Override
    protected int getLayout() {
        return R.layout.b3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which then feeds both the own-profile check and the request.
        userId = getIntent().getLongExtra(extraUid, 0);

        // Tabs are set up before loading starts, so the pager and its fragments exist before the
        // request is issued.
        setupTabs();

        loadFriends();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Passes the pager's current position to the tab layout each time the activity resumes.
        mSlidingTabLayout.onPageSelected(mVpPager.getCurrentItem());
    }

    private void loadFriends() {
        showLoadingDialog(null);
        ZhenZhenAPiService.
                getZhenzhenApi().
                getFriendsList(userId).
                enqueue(new FriendListCallback(this));
    }

    // On the own profile every friend is listed, otherwise only common friends.
    final List<User> filterFriends(List<User> users, boolean isMine) {
        // Input order is kept. Example: with users A (common) and B (not common), isMine true
        // returns [A, B], and false returns [A].
        List<User> commonFriends = new ArrayList<>();
        for (User u: users) {
            if (isMine) {
                commonFriends.add(u);
            }

            
            if (!isMine && u.isCommonFriend()) {
                commonFriends.add(u);
            }
        }
        return commonFriends;
    }

    private void setupTabs() {
        // The profile counts as the user's own when the uid extra equals the account's user id.
        pagerAdapter = new ProfileFriendsPagerAdapter(getSupportFragmentManager(),  userId == AccountManager2.getInstance().getUserId());
        mVpPager.setAdapter(pagerAdapter);
        mSlidingTabLayout.setViewPager(mVpPager);

        mSlidingTabLayout.setOnTabSelectListener(new ProfileTabPageListener(this));
    }

    /**
     * Implemented by ProfileAllFriendsFragment and ProfileCommonFragment, which copy the given
     * list into their adapters.
     */
    public interface OnFriendsLoadedListener {
        void onFriendsLoaded(List<User> friends);
    }

}
