/*
 * Shows the friends tab: a header with search, a new-friends entry with a count badge and up to
 * three avatars, a my-friends entry, and a pager of per-school friend lists under a sliding tab
 * bar. onCreate puts a fixed first tab into the school list, starts an asynchronous school-list
 * request and polls at once. onViewCreated then wires listeners, sizes the pager to the free
 * screen height, builds the pager from that list and registers on the EventBus. Count updates come
 * in through onUpdateNumberEvent and go to updateBadge and refreshAvatars. The hidden, pause and
 * resume callbacks share enterTime to report how long the tab stayed in view.
 */
package com.ss.android.article.lite.zhenzhen;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.ss.android.article.base.ui.TagView;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.data.CountNumberBean;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.friends.FriendsSchoolPagerAdapter;
import com.ss.android.article.lite.zhenzhen.friends.FriendsScrollView;
import com.ss.android.article.lite.zhenzhen.pullingCount.PollingHelper;
import com.ss.android.common.event.EventTracker;
import com.ss.android.im.R;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsListFragment extends BaseFragment {
    /**
     * Set from getContext() in init; fitViewToScreen uses it for the dip-to-pixel conversion.
     */
    Context context;
    /**
     * Created in onCreate with one fixed entry before any view exists, so initViewPager in
     * onViewCreated is handed a list that is not null.
     */
    ArrayList<SchoolBean> schoolList;
    android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    @BindView(com.ss.android.quanquan.R.id.a50)
    View mFullscreenMask;
    @BindView(com.ss.android.quanquan.R.id.a51)
    View mStatusBarMask;
    @BindView(com.ss.android.quanquan.R.id.a6w)
    ViewPager mVpPager;
    @BindView(com.ss.android.quanquan.R.id.a6v)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(com.ss.android.quanquan.R.id.a6t)
    FriendsScrollView mScrollView;
    @BindView(com.ss.android.quanquan.R.id.a6u)
    LinearLayout mVpContainer;
    @BindView(com.ss.android.quanquan.R.id.vv)
    TextView mTvSearch;
    @BindView(com.ss.android.quanquan.R.id.a35)
    LinearLayout mLlNewFriends;
    @BindView(com.ss.android.quanquan.R.id.vu)
    LinearLayout mRecommendUserItemRoot;
    @BindView(com.ss.android.quanquan.R.id.a36)
    TagView mBadgeNewFriend;
    @BindView(com.ss.android.quanquan.R.id.a38)
    NightModeAsyncImageView mImgFirstNewFirend;
    @BindView(com.ss.android.quanquan.R.id.a39)
    NightModeAsyncImageView mImgSecondNewFriend;
    @BindView(com.ss.android.quanquan.R.id.a3_)
    NightModeAsyncImageView mImgThirdNewFriend;
    @BindView(com.ss.android.quanquan.R.id.a3e)
    TextView mLMyFirendLabel;
    @BindView(com.ss.android.quanquan.R.id.a3d)
    LinearLayout mLMyFriendList;
    @BindView(com.ss.android.quanquan.R.id.a3i)
    ViewStub mVsNoFriend;
    @BindView(com.ss.android.quanquan.R.id.a37)
    LinearLayout mLNewFriendAvatar;
    /**
     * Last hidden state seen by onHiddenChanged. It starts false, so the tab counts as visible
     * from the start and onPause and onResume time it.
     */
    private boolean hidden;
    /**
     * Start in milliseconds of the current visible stretch. onResume and un-hiding reset it, and
     * reportStayTime reads it.
     */
    private long enterTime = 0;
    private boolean visibleFlag = true;
    /**
     * Created with room for three and refilled by updateBadge, one avatar per new-friend user in
     * server order.
     */
    private List<String> avatarUrls;
    /**
     * Zero below KitKat, otherwise the system status bar height; onViewCreated sizes the status
     * bar mask from it.
     */
    private int statusBarHeight;
    private int topOffset;

    // Sizes the view to the screen height left below the status bar, tab bar and title bar.
    private void fitViewToScreen(View view) {
        // Below KitKat the status bar counts as zero, so only the tab bar, the title bar and the
        // half-dip line are subtracted.
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = DimensionUtils.getStatusBarHeight(getContext());
        }
        // Example: a 1920px screen with a 60px status bar, a 100px tab bar, a 120px title bar and
        // a 1px line gives 1920 - 60 - (100 + 120 + 1) = 1639px; the int cast below drops any
        // fraction.
        float useableHeight = (float) ((DimensionUtils.getScreenHeight(getContext()) - statusBarHeight) - ((getResources().getDimensionPixelSize(R.dimen.tab_bar_height) + getResources().getDimensionPixelSize(R.dimen.friends_list_title_bar)) + DimensionUtils.dip2Px(this.context, 0.5f)));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) useableHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Runs from onCreate, before the view exists, so avatarUrls and schoolList are ready when
     * onViewCreated and updateBadge need them.
     */
    private void init() {
        this.context = getContext();
        this.avatarUrls = new ArrayList(3);
        loadSchoolList();
        PollingHelper.pollNow();
    }

    /**
     * The tab layout is bound only after the pager has its adapter, because it reads the tabs from
     * that adapter.
     */
    private void initViewPager() {
        this.pagerAdapter = new FriendsSchoolPagerAdapter(getChildFragmentManager(), this.schoolList);
        this.mVpPager.setAdapter(this.pagerAdapter);
        this.mSlidingTabLayout.setViewPager(this.mVpPager);
        this.mSlidingTabLayout.setTextsize(14.0f);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby schools does not rebuild their lists.
        this.mVpPager.setOffscreenPageLimit(3);
        this.mVpPager.addOnPageChangeListener(new NewFriendsPageListener(this));
        this.mSlidingTabLayout.setOnTabSelectListener(new NewFriendsTabSelectListener(this));
        // Starts on the fixed entry that loadSchoolList puts first.
        selectTab(0);
    }

    /**
     * Replaces the list with a new one holding only the fixed entry with id 0. The request
     * callback gets this fragment, to handle the remaining schools when they arrive.
     */
    private void loadSchoolList() {
        this.schoolList = new ArrayList();
        this.schoolList.add(new SchoolBean(0, "推荐", 0));
        ZhenZhenAPiService.getZhenzhenApi().getSchoolList().enqueue(new SchoolListCallback(this));
    }

    /**
     * The cases fall through on purpose: size 3 sets the third, second and first images, size 2
     * the second and first, and size 1 only the first. Each image that gets a URL is made visible,
     * and slots with no URL are left as they were.
     */
    private void refreshAvatars() {
        switch (this.avatarUrls.size()) {
            case 3:
                this.mImgThirdNewFriend.setUrl(this.avatarUrls.get(2));
                this.mImgThirdNewFriend.setVisibility(View.VISIBLE);
            case 2:
                this.mImgSecondNewFriend.setUrl(this.avatarUrls.get(1));
                this.mImgSecondNewFriend.setVisibility(View.VISIBLE);
            case 1:
                this.mImgFirstNewFirend.setUrl(this.avatarUrls.get(0));
                this.mImgFirstNewFirend.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    private void reportStayTime() {
        // Elapsed time since the visible stretch began; e.g. entered at 10,000 ms and left at
        // 25,000 ms reports 15,000.
        long stay_time = System.currentTimeMillis() - this.enterTime;
        EventTracker.onEvent("stay_tab", new JsonBuilder().put("tab_name", "friend_list").put("stay_time", Long.valueOf(stay_time)).build());
    }

    private void reportEnterTab() {
        // Starts a new stretch before the event is logged, so a later reportStayTime measures from
        // here.
        this.enterTime = System.currentTimeMillis();
        EventTracker.onEvent("enter_tab", new JsonBuilder().put("tab_name", "friend_list").build());
    }

    public FriendsScrollView getScrollView() {
        return this.mScrollView;
    }

    public void selectTab(int index) {
        // The pager exists only while the view is bound, so calls made before onViewCreated or
        // after unbinding do nothing.
        if (this.mVpPager != null) {
            this.mVpPager.setCurrentItem(index);
        }
    }

    /**
     * Hides the badge when the server's badge flag is 0 or the count is not positive, and leaves
     * the avatars alone in that case. Otherwise it shows the count and rebuilds the avatars; e.g.
     * badge 1, num 2 with two users shows 2 and fills the second and first images.
     */
    public void updateBadge(CountNumberBean countNumberBean) {
        if (countNumberBean.friend.badge == 0 || countNumberBean.friend.num <= 0) {
            this.mBadgeNewFriend.setVisibility(View.GONE);
            return;
        }
        this.mBadgeNewFriend.setVisibility(View.VISIBLE);
        this.mBadgeNewFriend.setNumber(countNumberBean.friend.num);
        this.avatarUrls.clear();
        for (CountNumberBean.FriendBean.NewFriendBean.UsersBean user : countNumberBean.friend.getNew_friend().getUsers()) {
            this.avatarUrls.add(user.getAvatar());
        }
        refreshAvatars();
    }

    public void setListAtTop(boolean listAtTop) {
        this.mScrollView.setIsListAtTop(listAtTop);
    }

    public void scrollToTop() {
        // The click is logged even when the scroll view is gone; only the scroll itself needs the
        // bound view.
        EventTracker.onEvent("click_tab_to_top", new JsonBuilder().put("category_name", "friend").build());
        if (this.mScrollView != null) {
            this.mScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Called from onViewCreated after the views are bound. Each listener holds this fragment.
     */
    public void initClickListeners() {
        this.mTvSearch.setOnClickListener(new NewFriendsSearchClickListener(this));
        this.mLlNewFriends.setOnClickListener(new NewFriendClickListener(this));
        this.mLMyFriendList.setOnClickListener(new MineFriendClickListener(this));
    }

    @Override
    protected int getLayout() {
        return com.ss.android.quanquan.R.layout.gk;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated, so count events reach updateBadge only while
        // the badge and avatar views are bound.
        EventBus.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the state really changes, so the same value twice does not report twice.
        // Hiding ends a stretch and showing starts one.
        if (this.hidden != hidden) {
            this.hidden = hidden;
            if (this.hidden) {
                reportStayTime();
            } else {
                reportEnterTab();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden tab already reported its stretch when it was hidden, so only a visible tab
        // reports on pause.
        if (!this.hidden) {
            reportStayTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts timing for a visible tab, without logging a new enter event.
        if (!this.hidden) {
            this.enterTime = System.currentTimeMillis();
        }
        // Matches the tab highlight to the page the pager kept.
        this.mSlidingTabLayout.onPageSelected(this.mVpPager.getCurrentItem());
    }

    @Subscriber
    public void onUpdateNumberEvent(UpdateNumberEvent event) {
        // Events without a count bean are ignored.
        if (event != null && event.mCountNumberBean != null) {
            updateBadge(event.mCountNumberBean);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Holds the status bar height, and stays 0 below KitKat.
        int i = 0;
        super.onViewCreated(view, savedInstanceState);
        // Registered here, not in onCreate, because the handler writes to views that exist only
        // from now on.
        EventBus.register(this);
        initClickListeners();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the status bar height to the existing top padding so the header content starts
            // below the status bar.
            this.mRecommendUserItemRoot.setPadding(this.mRecommendUserItemRoot.getPaddingLeft(), this.mRecommendUserItemRoot.getPaddingTop() + DimensionUtils.getStatusBarHeight(getContext()), this.mRecommendUserItemRoot.getPaddingRight(), this.mRecommendUserItemRoot.getPaddingBottom());
        }
        // The pager is sized before its adapter is set up.
        fitViewToScreen(this.mVpPager);
        initViewPager();
        this.topOffset = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            i = DimensionUtils.getStatusBarHeight(getActivity());
        }
        this.statusBarHeight = i;
        // Makes the status bar mask exactly as tall as the status bar, or zero tall below KitKat.
        ViewGroup.LayoutParams layoutParams = this.mStatusBarMask.getLayoutParams();
        layoutParams.height = this.statusBarHeight;
        this.mStatusBarMask.setLayoutParams(layoutParams);
        this.mScrollView.setOnFriendsScrollListener(new NewFriendsScrollListener(this));
    }

    @Override
    protected boolean showSelfPermissionDialog() {
        return true;
    }
}
