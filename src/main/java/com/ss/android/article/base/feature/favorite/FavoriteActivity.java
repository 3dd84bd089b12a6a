/*
 * Shows tabs for favorites, read history and push history over a ViewPager whose pages come from
 * FavoritePagerAdapter, plus a fourth tab used only when an app setting enables it. The title
 * bar's right button works only on the favorite page. init wires the views and the pager, then
 * updateFavorTip decides whether to open login, show the login banner or hide it. The account
 * manager calls back through onResult while the activity lives. onPageSelected recolors the tab
 * labels, sets the right button and logs a swipe event unless suppressTabEvent marks the selection
 * as programmatic.
 */
package com.ss.android.article.base.feature.favorite;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.account.AccountBundles;
import com.ss.android.article.base.feature.splash.SplashAdActivity;
import com.ss.android.article.common.TabLinearLayout;
import com.ss.android.common.stats.EventLogger;
import com.ss.android.common.util.PathUtils;
import com.ss.android.resource.AppResources;
import com.ss.android.newmedia.activity.BaseActivity;

public class FavoriteActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ResultCallback,
        FavoritePagerAdapter.PageChangeCallback {

    // /////////////////////////////////////////////////////
    // 操作按钮
    // /////////////////////////////////////////////////////
    protected TextView cancelButton;
    protected TextView editButton;
    protected ImageView iconView;
    /**
     * emptyView holds the login tip banner layout, not an empty-list view; updateFavorTip and
     * onPageSelected toggle its visibility.
     */
    protected View emptyView;

    // /////////////////////////////////////////////////////
    // 标签页
    // /////////////////////////////////////////////////////
    private final static int TAB_FAVORITE = 0;
    private final static int TAB_READ_HISTORY = 1;
    private final static int TAB_PUSH_HISTORY = 2;
    private final static int TAB_CLEAR_ALL = 3;
    private TextView favoriteTab;
    private TextView readHistoryTab;
    private TextView pushHistoryTab;
    private TextView clearAllTab;

    private FrameLayout emptyContainer;
    private TabLinearLayout tabLayout;
    ViewPager viewPager;
    /**
     * Set from the from_notification extra and passed to the splash check in onResume, which
     * resets it to false.
     */
    private boolean fromNotification = false;
    AppContext app;
    private AccountManager2 accountManager;
    /**
     * When true, the next successful account result logs login_tip_banner_success once and clears
     * the flag.
     */
    boolean loginTipPending = false;

    /**
     * True until the first onPageSelected after initPager, which clears it instead of logging, so
     * opening at bundle_position is not counted as a user swipe.
     */
    boolean suppressTabEvent;
    FavoritePagerAdapter pagerAdapter;
    /**
     * Cleared when leaving the favorite page and then passed to the favorite fragment's
     * updateRefreshState.
     */
    boolean favoriteVisible = false;
    private int currentPage = 0;

    @Override
    public int getEnterType() {
        return 0;
    }

    @Override
    public void onTabSelected(int position) {
    }

    @Override
    protected int getDayBackgroundRes() {
        return AppResources.ColorRes2.activity_background;
    }

    @Override
    protected int getLayout() {
        return AppResources.LayoutRes2.favorite_activity;
    }

    @Override
    protected int getNightBackgroundRes() {
        return AppResources.ColorRes2.activity_background;
    }

    private void initViews() {
        initTitleBar();
        iconView = (ImageView) findViewById(AppResources.IdRes.login_tip_close);
        editButton = (TextView) findViewById(AppResources.IdRes.login_tip_action);
        emptyView = findViewById(AppResources.IdRes.login_tip_layout);
        cancelButton = (TextView) findViewById(AppResources.IdRes.login_tip_text);
        //点击登录条
        editButton.setOnClickListener(new LoginBannerClickListener(this));
        //点击关闭登录条
        iconView.setOnClickListener(new LoginBannerCloseListener(this));
        emptyContainer = (FrameLayout) findViewById(AppResources.IdRes.empty_container);
        initEmptyView();
        tabLayout = (TabLinearLayout) findViewById(AppResources.IdRes.tab_layout);
        favoriteTab = (TextView) findViewById(AppResources.IdRes.tab_favorite);
        //我的收藏Tab
        favoriteTab.setOnClickListener(new FavoriteTabClickListener(this));
        readHistoryTab = (TextView) findViewById(AppResources.IdRes.tab_read_history);
        //阅读历史Tab
        readHistoryTab.setOnClickListener(new ReadHistoryTabClickListener(this));
        pushHistoryTab = (TextView) findViewById(AppResources.IdRes.tab_push_history);
        //推送历史Tab
        pushHistoryTab.setOnClickListener(new PushHistoryTabClickListener(this));
        clearAllTab = (TextView) findViewById(AppResources.IdRes.tab_clear_all);
        // The fourth tab view may be absent from the layout, so it gets a listener only when
        // found.
        if (clearAllTab != null) {
            //清空全部Tab
            clearAllTab.setOnClickListener(new FourthTabClickListener(this));
        }
        viewPager = (ViewPager) findViewById(AppResources.IdRes.view_pager);
        // This limit is replaced by 3 in initPager, which runs after initViews.
        viewPager.setOffscreenPageLimit(2);
        // Converts 7 dp and 15 dp to pixels for the right button's left and right padding, keeping
        // its top and bottom padding.
        mRightBtn.setPadding((int) DimensionUtils.dip2Px(mRightBtn.getContext(), 7.0F), mRightBtn.getPaddingTop(), (int) DimensionUtils.dip2Px(mRightBtn.getContext(), 15.0F),
                mRightBtn.getPaddingBottom());
    }

    private void initTitleBar() {
        mBackBtn.setOnClickListener(new BackButtonClickListener(this));
        mTitleView.setText(AppResources.StringRes2.favorite_title);

        mRightBtn.setVisibility(View.VISIBLE);
        //右上角"编辑"按钮点击监听
        mRightBtn.setOnClickListener(new EditModeClickListener(this));
        // Starts the right button disabled and in non-delete state until selecting the favorite
        // page enables it.
        updateRightButton(false, false);
    }

    private void initEmptyView() {
        // Only with the clear-all setting on, the container's children are replaced by the
        // inflated empty view; otherwise it keeps its layout contents.
        if (isClearAllEnabled()) {
            emptyContainer.removeAllViews();
            emptyContainer.addView(LayoutInflater.from(getApplicationContext()).inflate(AppResources.LayoutRes2.favorite_empty_view, null));
        }
    }

    private void initPager() {
        Intent intent;
        int position = 0;
        intent = getIntent();
        if (intent != null) {
            // A true extra sets the flag; a false or missing one leaves it as it was.
            if (intent.getBooleanExtra("from_notification", false)) {
                fromNotification = true;
            }
            // Falls back to page 0 when bundle_position is missing.
            position = intent.getIntExtra("bundle_position", 0);
        }
        // Set before the adapter and the current item, so whichever selection arrives first
        // consumes it rather than being logged.
        suppressTabEvent = true;
        pagerAdapter = new FavoritePagerAdapter(getSupportFragmentManager(),
                viewPager, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setOffscreenPageLimit(3);
        // The listener is added after setCurrentItem, so that call does not reach onPageSelected.
        viewPager.addOnPageChangeListener(this);
        //切换Fragment
        viewPager.post(new PageSelectRunnable(this, position));
    }

    private void updateFavorTip() {
        // Acts only while the favorite page (index 0) is current; on other pages the banner is
        // left as is.
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            // Order of checks: a pending login popup opens the login screen, clears its flag so it
            // appears once and hides the banner; else a pending tip shows the banner; a logged-in
            // user or nothing pending hides it.
            if (!accountManager.isLogin() && app.shouldShowFavorLoginPopup()) {
                Bundle bundle = AccountBundles.buildExtras("title_favor", "favor_popup");
                accountManager.gotoLogin(this, bundle);
                app.setShowFavorLoginPopup(false);
                DimensionUtils.setViewVisibility(emptyView, View.GONE);

            } else if (!accountManager.isLogin() && app.shouldShowFavorLoginTip()) {
                DimensionUtils.setViewVisibility(emptyView, View.VISIBLE);
            } else {
                DimensionUtils.setViewVisibility(emptyView, View.GONE);
            }
        }
    }

    @Override
    public void onResult(boolean success, int type) {
        // Account results can arrive after the views are gone, and this guard skips all UI work
        // then.
        if (!isViewValid()) {
            return;
        }
        if (success) {
            updateFavorTip();

            if (loginTipPending) {
                loginTipPending = false;
                logTabEvent("login_tip_banner_success");
            }
        }
    }

    public void updateRightButton(boolean enabled, boolean inDeleteMode) {
        // Disabled in night mode uses a fixed text color and clears favoriteVisible; every other
        // combination uses the color state list resource.
        if (!enabled && mIsNightMode) {
            favoriteVisible = false;
            mRightBtn.setTextColor(Color.parseColor("#4b4b4b"));
        } else {
            mRightBtn.setTextColor(getResources().getColorStateList(AppResources.ColorRes2.title_right_button_text));
        }
        mRightBtn.setEnabled(enabled);
        // inDeleteMode picks the finish-edit label over the edit label.
        mRightBtn.setText(inDeleteMode ? AppResources.StringRes2.finish_edit : AppResources.StringRes2.edit);
    }

    @Override
    protected void init() {
        super.init();
        this.app = AppContext.getInstance();
        accountManager = AccountManager2.getInstance();
        // Registered here and removed in onDestroy, so onResult only arrives during the activity's
        // life.
        accountManager.addResultCallback(this);
        // Views come before the pager because initPager uses viewPager, and the tip check runs
        // last so it sees the pager's current item; e.g. bundle_position 1 leaves the banner
        // untouched.
        initViews();
        initPager();
        updateFavorTip();
    }

    @Override
    public void onBackPressed() {
        // Ignores repeated back presses once finishing has begun.
        if (isFinishing()) {
            return;
        }

        Intent intent = null;
        // As the task's root, finishing would leave the task empty, so the app's launch intent is
        // built first and started right after finish.
        if (isTaskRoot()) {
            intent = PathUtils.getLaunchIntent(this, getPackageName());
        }
        finish();
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the account manager stops calling into this
        // activity.
        accountManager.removeResultCallback(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the notification flag is updated from the new intent.
        if (intent != null && intent.getBooleanExtra("from_notification", false)) {
            fromNotification = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Passes the current page and the fraction scrolled toward the next one to the tab
        // indicator; halfway from page 0 to 1 gives (0, 0.5).
        tabLayout.updateIndicator(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;

        // Leaving the favorite page hides the login banner and passes favoriteVisible, now false,
        // to updateRefreshState on the favorite fragment when it is not hidden.
        if (position != TAB_FAVORITE) {
            DimensionUtils.setViewVisibility(emptyView, View.GONE);
            favoriteVisible = false;

            if (pagerAdapter != null) {
                android.support.v4.app.Fragment fragment = pagerAdapter.getFragmentAt(TAB_FAVORITE);
                if (fragment instanceof FavoriteTabFragment) {
                    if (!fragment.isHidden()) {
                        ((FavoriteTabFragment) fragment).updateRefreshState(favoriteVisible);
                    }
                }
            }
        }
        // Each case highlights one tab label and resets the others; the fourth label is touched
        // only when the clear-all setting is on, since it may not exist.
        switch (position) {
            case TAB_FAVORITE:
                favoriteTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_selected));
                readHistoryTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                pushHistoryTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                if (isClearAllEnabled()) {
                    clearAllTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                }
                // Only the favorite page enables the right edit button.
                updateRightButton(true, false);
                // The first selection after initPager consumes suppressTabEvent; later selections
                // log a tab_swipe event under that page's label.
                if (!suppressTabEvent) {
                    EventLogger.onEvent(this, "favorite",
                                    "tab_swipe");
                } else {
                    suppressTabEvent = false;
                }
                break;
            case TAB_READ_HISTORY:
                favoriteTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                readHistoryTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_selected));
                pushHistoryTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                if (isClearAllEnabled()) {
                    clearAllTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                }
                updateRightButton(false, false);
                if (!suppressTabEvent) {
                    EventLogger.onEvent(this, "read_history",
                                    "tab_swipe");
                } else {
                    suppressTabEvent = false;
                }
                break;
            case TAB_PUSH_HISTORY:
                favoriteTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                readHistoryTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                pushHistoryTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_selected));
                if (isClearAllEnabled()) {
                    clearAllTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                }
                updateRightButton(false, false);
                if (!suppressTabEvent) {
                    EventLogger.onEvent(this, "push_history",
                                    "tab_swipe");
                } else {
                    suppressTabEvent = false;
                }
                break;
            case TAB_CLEAR_ALL:
                // With the setting off, selecting this index changes nothing, not even
                // suppressTabEvent.
                if (isClearAllEnabled()) {
                    updateRightButton(false, false);
                    favoriteTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                    readHistoryTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                    pushHistoryTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_normal));
                    clearAllTab.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes2.tab_text_selected));
                    if (!suppressTabEvent) {
                        EventLogger.onEvent(this, "push_history",
                                        "tab_swipe");
                    } else {
                        suppressTabEvent = false;
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is passed once and then reset, so only the first resume after a notification
        // launch or new intent reports it.
        SplashAdActivity.showSplashIfNeeded(this, fromNotification);
        fromNotification = false;
    }

    void logTabEvent(String tag) {
        // Logs under the favorite_tab category with the given tag, e.g. login_tip_banner_success
        // from onResult.
        EventLogger.onEvent(this, "favorite_tab", tag);
    }

    private boolean isClearAllEnabled() {
        // Read fresh on every call, so a changed setting affects later calls to initEmptyView and
        // onPageSelected.
        return AppContext.getInstance().getAppSettings().isFeedClearAllRefreshEnable();
    }
}
