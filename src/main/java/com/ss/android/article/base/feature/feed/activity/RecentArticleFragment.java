/*
 * Shows one category's article feed in a pull-to-refresh list. A FeedDataProvider fetches the
 * items; an instance preloaded for the category is reused when one exists. The provider's
 * observable fields drive loading, list, sub-channel and tip views through data binding.
 * Refreshes, loads near the bottom, category tips, last-read markers, auto-play video checks and
 * an ad in the pull header all feed into queryData. queryData reads the one-shot fields
 * mRefreshFrom, mLoadMoreFrom, mForce and mRefreshFromString, resets them, and then asks the
 * provider for data. While lazy loading is on, a non-primary page defers doOnViewCreated and
 * doOnActivityCreated until ensureInitialized runs them from onResume, onSetAsPrimaryPage or
 * afterFeedShowOnResumed.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.article.common.monitor.FpsMonitor;
import com.bytedance.article.common.monitor.MonitorConfig;
import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.databinding.DataBindingManager;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.TaskExecutor;
import com.bytedance.frameworks.baselib.network.http.util.TaskInfo;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ss.android.account.AccountManager2;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.SubChannelStyle;
import com.ss.android.article.base.feature.app.FeedItemUtils;
import com.ss.android.article.base.feature.app.image.ImageManager;
import com.ss.android.article.base.feature.category.manager.CategoryManager;
import com.ss.android.article.base.feature.detail.model.DetailModelCache;
import com.ss.android.article.base.feature.detail.presenter.DetailHelper;
import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;
import com.ss.android.article.base.feature.feed.FeedCallback;
import com.ss.android.article.base.feature.feed.FeedCellHolder;
import com.ss.android.article.base.feature.feed.FeedCellStyleConfig;
import com.ss.android.article.base.feature.feed.FeedPageHost;
import com.ss.android.article.base.feature.feed.FeedProviderRegistry;
import com.ss.android.article.base.feature.feed.FeedViewHolder;
import com.ss.android.article.base.feature.feed.adholder.CellStyleHelper;
import com.ss.android.article.base.feature.feed.data.FeedDataProvider;
import com.ss.android.article.base.feature.feed.data.FeedPreloadManager;
import com.ss.android.article.base.feature.feed.data.FeedRequestBuilder;
import com.ss.android.article.base.feature.feed.data.PreloadResult;
import com.ss.android.article.base.feature.feed.presenter.FeedAdPresenter;
import com.ss.android.article.base.feature.feed.presenter.FeedListData;
import com.ss.android.article.base.feature.feed.presenter.FeedQuery;
import com.ss.android.article.base.feature.feed.presenter.LastReadPresenter;
import com.ss.android.article.base.feature.feedlist.FeedListAdapter;
import com.ss.android.article.base.feature.main.ArticleMainActivityBase;
import com.ss.android.article.base.feature.main.MainTabController;
import com.ss.android.article.base.feature.main.RefreshablePage;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.feature.share.ShareHelper;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.base.ui.AdHeaderView;
import com.ss.android.article.base.ui.DiggAnimator;
import com.ss.android.article.base.ui.SingleLineLinerLayout;
import com.ss.android.article.base.utils.CategoryEventParams;
import com.ss.android.article.base.utils.FeedUtils;
import com.ss.android.article.base.utils.PermissionSettings;
import com.ss.android.article.base.utils.ThemeUtils;
import com.ss.android.article.base.utils.searchtext.SearchTextManager;
import com.ss.android.article.common.module.OpenUrlEntry;
import com.ss.android.article.common.module.VideoControllerProxy;
import com.ss.android.article.common.view.IAssociatedScrollDownLayout;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.callback.EventCallback;
import com.ss.android.common.callback.EventDispatcher;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.location.LocationHelper;
import com.ss.android.common.view.ScrollDownLayout;
import com.ss.android.image.AvatarImageLoader;
import com.ss.android.messagebus.EventBus;
import com.ss.android.model.BaseItem;
import com.ss.android.model.ItemType;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.perf.trace.PerfTracer;
import com.ss.android.resource.R;
import com.ss.android.theme.NightModeResources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentArticleFragment extends ArticleListFragment implements
        FeedDataProvider.FeedView,
        FeedCallback,
        RefreshablePage,
        IAssociatedScrollDownLayout,
        EventCallback {

    /**
     * Log tag passed to the Logger.d calls in checkCategoryTip and onSetAsPrimaryPage.
     */
    static final String TAG = "ArticleRecentFragment";
    public static final String BUNDLE_ENTER_TYPE = "enter_type";
    /**
     * Key in the "main_app_settings" preferences holding the time of the first location permission
     * request; any nonzero value stops requestLocationPermission from asking again.
     */
    private static final String LAST_LOCATION_PERMISSION_REQUEST_TIME = "last_location_permission_request_time";

    public static final int FEED_FLAG_PANEL_WEATHER_ENTRY = 1;

    /**
     * Lowest list index at which futureResolveData inserts the last-read marker, unless the
     * refresh came from a dislike; e.g. a match at index 3 is skipped and the search goes on.
     */
    private static final int LAST_READ_MIN_COUNT = 5;
    /**
     * Lowest list index at which futureResolveData inserts the older-than-a-day time marker,
     * unless the refresh came from a dislike.
     */
    private static final int LAST_READ_TOO_EARLY_MIN_COUNT = 60;

    /**
     * Values for mLoadMoreFrom, passed to PreloadResult.createByCode; queryData sets the field
     * back to LOAD_MORE_FROM_AUTO after every call.
     */
    private static final int LOAD_MORE_FROM_AUTO = 0;
    private static final int LOAD_MORE_FROM_CLICK = 1;

    protected static final String PULL_REFRESH_COUNT = "pull_refresh_count";
    protected static final String PULL_REFRESH_CANCEL_COUNT = "pull_refresh_cancel_count";
    protected static final String PULL_REFRESH = "pull_refresh";

    /**
     * Event label for the next query; queryData reads it, falls back to a label derived from
     * mRefreshFrom when it is empty, and then sets it to null.
     */
    String mRefreshFromString;

    /**
     * Static, so every instance shares it; once afterFeedShowOnResumed clears it, supportLazyLoad
     * returns false and later instances initialize directly in onViewCreated and
     * onActivityCreated.
     */
    public static boolean mLazyLoad = true;

    /**
     * Notify-bar action id for a category tip; checkCategoryTip compares it with the notify view's
     * tag, and doHideNotify and the click handlers branch on it.
     */
    protected static final int NOTIFY_ACTION_CATE_TIP = 100;

    protected String mCategoryName;
    private String mCategoryId;

    /**
     * Key for tip, tip-expiry and freshness lookups in mAppData; setCategoryCity gives it the
     * value of mCategoryName.
     */
    protected String mCategoryCity;
    protected String mCity;
    /**
     * Set by onActivityResult on a successful return from detail; onResume consumes it and clears
     * it.
     */
    protected boolean mPendingDetailResult = false;
    /**
     * Set by the city-change callback; onResume consumes it and clears it.
     */
    protected boolean mPendingChoseCityResult = false;
    /**
     * Keeps the "local_news_failed" event to at most one send between activity creations;
     * doOnActivityCreated resets it.
     */
    private boolean mLocalNewsFailedSent = false;
    protected List<LinearLayout> mSubchannelLayoutList = new ArrayList<LinearLayout>();
    protected SingleLineLinerLayout mSearchLayout;
    private View mDevider;

    private int mMorePos = -1;

    /**
     * Weak handle to an earlier query; tryCancelPrevQuery cancels it on destroy if it is still
     * reachable.
     */
    private WeakReference<FeedQuery> mQueryRef = null;

    private boolean mFirstResume = true;
    private boolean mShowDislikeTip = false;

    /**
     * Source code of the next refresh, -1 meaning none; the values set here are 0, 1, 2, 3, 4, 5,
     * 9 and 10. queryData passes the value to PreloadResult.createById and resets it to -1.
     */
    int mRefreshFrom = -1;
    private int mLoadMoreFrom = LOAD_MORE_FROM_AUTO;
    private int mOffsetRes = 0;

    CategoryManager mCateMgr;
    private ImageManager mImageManager;
    private TaskInfo mTaskInfo;
    private AvatarImageLoader mAuthorVideoAvatarLoader;

    private String mPostContentHint;
    private int mShowEtStatus;
    int mWendaReferType = -1;
    protected String mConcernDetailVideoQueryDict;
    protected boolean mIsFromConcernDetailVideo = false;
    private String mApiParam;
    /**
     * Last seen account id, -1 when logged out; checkLoginStatus compares it with the current
     * account to detect a switch.
     */
    private long mUserId = -1;
    /**
     * The first doPullDownToRefresh only sets this; each later pull in the "__all__" category
     * starts the push permission check.
     */
    private boolean mIsPullRefreshManual = false;

    protected FeedDataProvider mFeedDataProvider = null;

    /**
     * Display height in pixels, cached on the first checkPlayVideo pass that finds a candidate
     * row.
     */
    private Integer mScreenHeight;

    /**
     * Chooses the "_tip" variants of the refresh event labels; setHasTips changes it only when the
     * host controller knows this category.
     */
    private boolean mHasTips;
    /**
     * Set by onPullRefresh so that queryData sends the request even while a load is running;
     * cleared on every queryData call.
     */
    private boolean mForce = false;
    /**
     * Set through setBackRefreshSwitch; cleared, followed by onBackRefreshDone on a FeedPageHost,
     * when a usable result arrives or when onSetAsPrimaryPage decides not to refresh.
     */
    private boolean mIsBackRefresh;
    /**
     * True while a tip-driven refresh is owed; it suppresses the tip in checkCategoryTip, and a
     * handled refresh that finds it set calls refreshByCategoryTip.
     */
    private boolean mPendingPullRefresh = false;

    protected boolean mHaveAddSubChannel;
    protected String mScreenName;
    protected String extra;
    private Map<String, String> mEnterEventContext = new HashMap<String, String>();
    /**
     * Time of the last resume; onPause adds the time since then to mActiveStayDuration and sets
     * this to zero.
     */
    private long mResumeTime;
    private long mActiveStayDuration;
    protected int mCategoryArticleType;
    // 标识是否为视频tab
    private boolean mOnVideoTab;

    /**
     * Not assigned anywhere in this class.
     */
    private List<FeedItem> mDraftsList = null;

    private FpsMonitor mMonitorFPS;

    /**
     * Pull-header ad. mMaxOffset is the largest pull distance seen in RELEASE_TO_REFRESH. The full
     * and part flags make each show event fire once per pull. mIsAdShowPct true means no
     * percentage is waiting to be reported.
     */
    private AdHeaderView mAdHeader;
    private boolean mIsAdShowFull;
    private boolean mIsAdShowPct = true;
    private boolean mIsAdShowPart;
    private int mMaxOffset;
    private PullToRefreshBase.h mOnTouchHook;
    private boolean mIsEnterRefresh = false;

    /**
     * True from queryData until onQueryNetwork reports that the network phase has started;
     * isLoadingLocal combines it with isLoading.
     */
    protected boolean mIsLoadingLocal = true;
    private DataBindingManager mDataBinding;
    /**
     * Copied from the category's last-read info in onResume.
     */
    private long mLastReadTime;
    private long mLastMaxBehotTime;

    /**
     * Guards the deferred setup; doOnActivityCreated sets it, so ensureInitialized runs the setup
     * pair at most once.
     */
    private boolean mInitialized = false;

    // /////////////////// Init related methods /////////////////////////
    @Override
    protected void doOnActivityCreated() {
        super.doOnActivityCreated();

        // Set first so that a later ensureInitialized cannot repeat this setup.
        mInitialized = true;

        if (mAppData.isDislikeTipEnabled()) {
            mShowDislikeTip = true;
        }
        // Seeds mUserId with the current user id, so that checkLoginStatus reports a change only
        // after the account later differs.
        mUserId = mSpipe.getUserId();
        mFirstResume = true;
        mRefreshFrom = 0;
        // reset the local news flag
        mLocalNewsFailedSent = false;

        Context context = getActivity();
        // Registers this page with a tab host; activities that don't implement MainTabController
        // get no registration.
        if (context instanceof MainTabController) {
            ((MainTabController) context).addPage(this);
        }

        mTaskInfo = new TaskInfo();
        mImageManager = new ImageManager(context);

        int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.author_avatar_size);
        mAuthorVideoAvatarLoader = new AvatarImageLoader(R.drawable.author_avatar_placeholder, mTaskInfo,
                mImageManager, avatarSize * 2, false, avatarSize, true, 32, 4);
        mAuthorVideoAvatarLoader.setAutoRoundCorner(mAppData.isAvatarRoundCorner());

        // Local last-read handling is on only under a FeedPageHost; the same value becomes the
        // builder's setShowLoading.
        mLastReadLocalEnable = context instanceof FeedPageHost;

        // Same argument source as onCreate: the fragment arguments, or the subclass hook
        // getExtraArguments when there are none.
        Bundle bundle = getArguments() == null ? getExtraArguments() : getArguments();
        long concernId = 0L;
        long forumMovieId = 0L;
        if (bundle != null) {
            mCategoryArticleType = bundle.getInt("category_article_type");
            mOnVideoTab = bundle.getBoolean("on_video_tab");
            extra = bundle.getString("extra");
            mReferType = bundle.getInt("refer_type", 1);
            concernId = bundle.getLong("concern_id");
            forumMovieId = bundle.getLong("forum_movie_id", 0L);
            mConcernDetailVideoQueryDict = bundle.getString("concern_video_query_dict");
            mIsFromConcernDetailVideo = bundle.getBoolean("from_concern_video", false);
            mWendaReferType = bundle.getInt("wenda_refer_type", -1);
            mApiParam = bundle.getString("api_param");
        }
        if ("video".equals(mCategoryName)) {
            DimensionUtils.updateLayoutMargin(mNotifyView, 0, -3, 0, -3);
        }

        String category = mCategoryName;
        mCateMgr = CategoryManager.getInstance(context);

        // Each setter takes the value read from the arguments above, so missing arguments leave
        // the defaults of the getters (0, false, null, or the given fallback such as 1 for
        // refer_type).
        FeedRequestBuilder builder = new FeedRequestBuilder(mCategoryName)
                .setCategoryName(category)
                .setPageSize(mReferType)
                .setForceRefresh(mIsFromConcernDetailVideo)
                .setGroupId(forumMovieId)
                .setTabName(extra)
                .setNeedCache(mOnVideoTab)
                .setListKey(mConcernDetailVideoQueryDict)
                .setPosition(mWendaReferType)
                .setPageSource(mApiParam)
                .setShowLoading(mLastReadLocalEnable)
                .setPreloadCount(1);
        // A provider that the preload manager fetched ahead for this category is adopted, so its
        // items appear at once; its query parameters, view and concern id are replaced below
        // either way.
        mFeedDataProvider = (FeedDataProvider) FeedPreloadManager.getInstance().getTask(
                mCategoryName);
        if (mFeedDataProvider == null) {
            mFeedDataProvider = new FeedDataProvider();
        }
        mFeedDataProvider.setQueryParams(builder);
        mFeedDataProvider.setFeedView(this);
        mFeedDataProvider.setConcernId(concernId);

        mArticleActionHelper = new ArticleActionHelper(mContext, null, null);
        mDetailHelper = new DetailHelper(getActivity(), ItemType.ARTICLE, mHandler,
                mArticleActionHelper, "xiangping");
        mArticleShareHelper = new ShareHelper(getActivity(), mArticleActionHelper,
                mDetailHelper, 201);
        mArticleShareHelper.setCategory(mCategoryName);
        // Built after the provider and helpers because it receives them together with the
        // category, the article type and the refer type.
        mAdapter = new FeedListAdapter(context, this, mNetworkMonitor, mRootView, this,
                1, mDiggAnimationView, mArticleActionHelper, mArticleShareHelper,
                mDetailHelper, mCategoryName, mCategoryArticleType, mReferType);
        mAdapter.setConcernId(concernId);
        // Must run after the provider exists, because setCategoryCity also pushes the value into
        // the provider's refresh key.
        this.setCategoryCity(mCategoryName);
        mAdapter.setOnRefreshClickListener(new RefreshClickListener(this));
        beginDataBinding();
        registerLifeCycleMonitor(mAdapter);
        mAdapter.setListView(this.mListView);
        // Header and sub-channel rows are added before setAdapter; on older platforms ListView
        // rejects header views added after an adapter is set.
        addListHeader();
        addSubEntrance();
        mListView.setAdapter(mAdapter);
        mListView.setRecyclerListener(mAdapter);
        // 下拉刷新监听
        mPullRefreshList.setOnRefreshListener(new PullRefreshListener(this));
        // 下拉刷新行为监听
        mPullRefreshList.setStatisticsListener(new PullRefreshStateListener(this));
        mPullRefreshList.setOverScrollListener(new ListScrollListener(this));
        // The hook is kept in a field; RefreshAdTouchListener holds this fragment and can call
        // handleRefreshAdTouchEvent.
        mOnTouchHook = new RefreshAdTouchListener(this);
        mPullRefreshList.setOnTouchHook(mOnTouchHook);

        mLoadMore.setText(R.string.load_more);
        mPullRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
                getString(R.string.refreshing));
        mPullRefreshList.getLoadingLayoutProxy()
                .setPullLabel(getString(R.string.pull_to_refresh));
        mPullRefreshList.getLoadingLayoutProxy().setReleaseLabel(
                getString(R.string.release_to_refresh));

        // 获取广告数据，更新 refreshView 的广告数据
        if (mPullRefreshList.getHeaderLayout() instanceof AdHeaderView) {
            // The ad is bound only when the pull header is an AdHeaderView and cached ad data
            // exists for this category; otherwise the header stays empty.
            mAdHeader = (AdHeaderView) mPullRefreshList.getHeaderLayout();
            FeedAdPresenter.AdHeaderData data = FeedAdPresenter.getInstance(context).getAdData(mCategoryName);
            if (mAdHeader != null && data != null) {
                mAdHeader.bindAd(data, mCategoryName);
            }
        }

        // 注册城市变化事件
        EventDispatcher.register(BaseAppData.CITY_CHANGE_CLIENT_TYPE, this);

        // Only the visible page asks for location here; other pages ask when onSetAsPrimaryPage
        // runs.
        if (isPrimaryPage()) {
            // 请求定位权限
            requestLocationPermission();
        }

        // Called last, after bindings and listeners exist, so the placeholder state reaches the
        // bound views.
        mFeedDataProvider.showPlaceholder();
    }

    @Override
    protected void doOnViewCreated(View root) {
        // The subclass hook inflates into the root with attachToRoot true; a layout id of 0 or
        // less skips it.
        int extraLayout = getExtraLayout();
        if (extraLayout > 0) {
            LayoutInflater.from(getActivity()).inflate(extraLayout, (ViewGroup) root, true);
        }

        mRootView = root;

        // The digg overlay is added only to a plain ViewGroup, because AdapterView does not accept
        // addView; a failure leaves mDiggAnimationView as it was.
        if (mRootView instanceof ViewGroup && !(mRootView instanceof AdapterView)) {
            try {
                mDiggAnimationView = DiggAnimator.createAnimView((ViewGroup) mRootView);
            } catch (Exception e) {
                // ignore
            }
        }
        super.doOnViewCreated(root);
        FeedCellStyleConfig.applyListDivider(mListView);

        // Relies on sub_channel_layout and sub_channel_divider existing in the root, which the
        // default extra layout is expected to supply.
        mSearchLayout = (SingleLineLinerLayout) mRootView.findViewById(R.id.sub_channel_layout);
        mSearchLayout.setCategoryName(mCategoryName);
        mDevider = mRootView.findViewById(R.id.sub_channel_divider);
        // When this runs before doOnActivityCreated, mFeedDataProvider is still null, so the
        // sub-channel bar is hidden until addSubEntrance runs again.
        updateSubEntrance();
    }

    @Override
    public void addListHeader() {

    }

    private void addSubEntrance() {
        // 添加入口
        extractSubEntrance();
        updateSubEntrance();
    }

    // 所有的数据绑定都应该在FeedDataProvider实例化完成之后定义
    private void beginDataBinding() {
        PerfTracer.mark("ArticleRecentFragment#startBinding");
        // Bindings are scoped to the fragment's root view; begin and commit bracket the whole
        // group.
        mDataBinding = DataBindingManager.of(getView());
        mDataBinding.begin();

        mDataBinding.bind(new LoadingStatusCallback(this), this.mFeedDataProvider.isLoading);
        // The load-more footer callback observes both isLoading and isRefreshing, so it can tell a
        // load-more from a pull refresh.
        mDataBinding
                .bind(new LoadMoreStatusCallback(this), this.mFeedDataProvider.isLoading,
                        this.mFeedDataProvider.isRefreshing);
        mDataBinding.bind(new ListDataStatusCallback(this), this.mFeedDataProvider.listState);
        mDataBinding.bind(new FeedAdapterUpdateCallback(this), this.mFeedDataProvider.concernId);

        // 子频道更新绑定
        mDataBinding.bind(new SubEntranceUpdateCallback(this), this.mFeedDataProvider.extraCells);

        mDataBinding.bind(new NotifyShowCallback(this), this.mFeedDataProvider.tipInfo);
        mDataBinding.commit();

        // One-shot listener that puts preloaded items on screen after the first layout pass.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new FeedLayoutListener(this));
    }

    // 首次布局完成后显示预加载的数据，并在需要时发起刷新
    private static class FeedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Weak so that a listener left in the view tree does not keep a destroyed fragment alive.
         */
        private WeakReference<RecentArticleFragment> hostRef;

        FeedLayoutListener(RecentArticleFragment host) {
            hostRef = new WeakReference<RecentArticleFragment>(host);
        }

        @Override
        public void onGlobalLayout() {
            RecentArticleFragment host = hostRef.get();
            if (host == null) {
                return;
            }
            if (host.getView() != null) {
                // Removed before any other work so it runs once; removeOnGlobalLayoutListener
                // exists only from API 16, and the older method has the same effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    host.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    host.getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
            if (!host.isViewValid()) {
                return;
            }

            // Items preloaded before this fragment existed are already in the provider and only
            // need the list redrawn.
            if (!host.mFeedDataProvider.items.isEmpty()) {
                PerfTracer.mark("ArticleRecentFragment#refreshWithPreloadData");
                host.refreshList();
                PerfTracer.mark("ArticleRecentFragment#refreshList");
            }

            // A refresh the provider marked as pending runs only when nothing is loading and the
            // network is up; source 0 with mIsPullingToRefresh takes the requestQuery path in
            // queryData.
            if (host.mFeedDataProvider.consumePendingRefresh()
                    && !host.isLoading()
                    && host.mNetworkMonitor.isNetworkOn()) {
                host.mRefreshFrom = 0;
                host.mIsPullingToRefresh = true;
                host.queryData();
            }
        }
    }

    @Override
    public void onArticleListReceived(boolean success,
            boolean isHandleRefresh,
            boolean isFromCache,
            boolean isValid) {
        PerfTracer.mark("ArticleRecentFragment#onArticleListReceived");
        // Results for a destroyed view, or results the provider marks as invalid, are dropped
        // without touching any state.
        if (!isViewValid() || !isValid) {
            return;
        }

        if (success) {
            mListView.setSelection(0);
        }

        // A result counts as final when it came from the network, or from cache while offline; a
        // cache result while online does not clear the back-refresh flag or trigger tips.
        boolean validNotify = (!isFromCache || !mNetworkMonitor.isNetworkOn());

        if (validNotify && mIsBackRefresh) {
            mIsBackRefresh = false;
            Context topActivity = getActivity();
            if (topActivity instanceof FeedPageHost) {
                ((FeedPageHost) topActivity).onBackRefreshDone();
            }
        }

        if (!getData().isEmpty() && validNotify && isPrimaryPage()) {
            // The first qualifying refresh after the flag is set delays message 102 by the
            // configured seconds, e.g. 3 gives 3000 ms, and handleMsg then forces the tip check.
            if (mAppData.getFeedSettings().isFirstRefreshTips()) {
                mAppData.getFeedSettings().setFirstRefreshTips(false);
                mHandler.sendEmptyMessageDelayed(102,
                        mAppData.getFeedSettings().getFirstRefreshTipsInterval() * 1000L);
            } else {
                checkCategoryTip();
            }
        }

        // feed列表刷新了，隐藏不喜欢弹窗
        if (dislikeDialogManager != null) {
            DislikeDialog mDislikeDialog = dislikeDialogManager.getDialog();
            if (mDislikeDialog != null && mDislikeDialog.isShowing()) {
                mDislikeDialog.dismiss();
            }
        }

        // A successful load that wasn't a handled refresh drops an owed tip refresh; a handled
        // refresh that arrives while one is owed starts it.
        if (!isHandleRefresh && success) {
            mPendingPullRefresh = false;
        } else if (mPendingPullRefresh && isHandleRefresh) {
            refreshByCategoryTip();
        }
    }

    void checkCategoryTip() {
        // Shorthand for a primary-page, non-forced tip check.
        checkCategoryTip(true);
    }

    void checkCategoryTip(boolean isPrimaryPage) {
        checkCategoryTip(isPrimaryPage, false);
    }

    void checkCategoryTip(boolean isPrimaryPage, boolean force) {
        Logger.d(TAG, "checkCategoryTip " + mCategoryCity + " " + isPrimaryPage);
        Context c = getActivity();
        MainTabController controller = c instanceof MainTabController ? (MainTabController) c : null;
        // True only when a tab controller exists and reports the feed as visible.
        boolean isCurItem = (controller != null && controller.isFeedVisible()) ? true : false;
        // True when there is no tab controller, or when the controller is on the stream tab.
        boolean isMainPage = (controller == null || controller.isStreamTab());

        if (isCurItem) {
            // Despite its name, this is true when the list is null or empty, so the tip is fetched
            // only when items exist, no tip refresh is owed and no network load runs.
            boolean hasData = getData() == null || getData().isEmpty();
            // A load that is still reading local data doesn't count as loading here.
            boolean loading = isLoading() && !isLoadingLocal();
            String tip = (!hasData && !mPendingPullRefresh && !loading)
                    ? mAppData.getCategoryTip(mCategoryCity, isCurItem, isPrimaryPage, force) : null;

            // The tip, possibly null, goes to the controller, and mHasTips follows whether it is
            // non-empty.
            if (controller != null) {
                controller.showCategoryTip(tip);
            }
            setHasTips(!StringUtils.isEmpty(tip));
        } else {
            // When the feed is not visible, the tip goes to the in-list notify bar instead, and
            // only if that bar exists and the list has items.
            List<FeedItem> data = getData();
            if (data != null && !data.isEmpty() && mNotifyView != null && mNotifyViewText != null) {
                if (isCurItem || isMainPage) {
                    String tip = mAppData.getCategoryTip(mCategoryCity, isCurItem, isPrimaryPage, force);
                    if (!StringUtils.isEmpty(tip)) {
                        Object tag = mNotifyView.getTag();

                        boolean show = true;
                        // A notify view that already shows a category tip with the same text is
                        // left alone; any tag that is not an Integer lets the tip show.
                        if (tag instanceof Integer) {
                            show = (((Integer) tag).intValue() != NOTIFY_ACTION_CATE_TIP)
                                    || !tip.equals(mNotifyViewText.getText());
                        }

                        if (show) {
                            // The configured duration is in seconds; e.g. 5 gives 5000 ms, so the
                            // tip expires five seconds from now, and the same span is passed to
                            // doShowNotify.
                            long tMillis = mAppData.getCategoryTipDuration() * 1000L;
                            mAppData.setCategoryTipExpireTime(mCategoryCity, System.currentTimeMillis() + tMillis);
                            doShowNotify(NOTIFY_ACTION_CATE_TIP, tip, 0, true, tMillis, true, 0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (!isViewValid()) {
            return;
        }
        switch (msg.what) {
            // Message 102 comes from the delayed first-refresh tip in onArticleListReceived and
            // forces the tip check.
            case 102:
                checkCategoryTip(true, true);
                break;
            default:
                super.handleMsg(msg);
                break;
        }
    }

    @Override
    protected void doHideNotify(int action) {
        // Hiding a category tip marks it as expired now, so the tip state is not kept past the
        // hide.
        if (action == NOTIFY_ACTION_CATE_TIP) {
            mAppData.setCategoryTipExpireTime(mCategoryCity, System.currentTimeMillis());
        }
        super.doHideNotify(action);
    }

    @Override
    public void onDeleteFavorClick(FeedItem item) {
    }

    @Override
    protected void onClickNotifyCancel(int action) {
        switch (action) {
            // Cancelling a category tip skips the base handling.
            case NOTIFY_ACTION_CATE_TIP:
                break;
            default:
                super.onClickNotifyCancel(action);
                break;
        }
    }

    @Override
    protected void onClickNotifyText(int action) {
        switch (action) {
            case NOTIFY_ACTION_CATE_TIP:
                // Tapping the tip starts the pull-refresh UI with refresh source 5, unless a load
                // is already running.
                if (isViewValid() && !isLoading()) {
                    mRefreshFrom = 5;
                    mPullRefreshList.setRefreshing();
                }
                break;
            default:
                super.onClickNotifyText(action);
                break;
        }
    }

    private void checkShowPushPermissionDlg(final Context context) {
        try {
            // The check runs on the task executor rather than the UI thread; a failure to submit
            // is only printed.
            TaskExecutor.execute(new PushPermissionCheckTask(this, context));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    void showPushPermissionDlg(final Context context, final int showLoadingState, final View.OnClickListener imgClickListener) {
        // Posted through mHandler, so the dialog is built on the handler's thread even when called
        // from the executor task.
        mHandler.post(new PushPermissionDialogTask(this, context, showLoadingState, imgClickListener));
    }

    final void goSetting() {
        try {
            // Any failure to open the permission settings screen is only printed.
            PermissionSettings.open(mContext);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void checkDayNightTheme() {
        if (!isViewValid()) {
            return;
        }
        tryRefreshTheme();
        if (mAdapter != null) {
            // The item view reuse tag is updated before redrawing all rows, so the new theme
            // applies to them.
            setItemViewReuseTag();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports whether the account has changed since the last check and updates mUserId. For
     * example, logged in as 42 with mUserId -1 sets 42 and returns true; logged out with mUserId
     * 42 sets -1 and returns true; an unchanged state returns false.
     */
    boolean checkLoginStatus() {
        boolean statusChanged;
        if (AccountManager2.getInstance().isLogin()) {
            if (mUserId != AccountManager2.getInstance().getUserId()) {
                mUserId = AccountManager2.getInstance().getUserId();
                statusChanged = true;
            } else {
                statusChanged = false;
            }
        } else {
            if (mUserId > 0) {
                mUserId = -1;
                statusChanged = true;
            } else {
                statusChanged = false;
            }
        }
        return statusChanged;
    }

    final void updateSubEntrance() {
        // With both the style switch and the setting off, nothing changes and the current
        // visibility stays.
        if (!SubChannelStyle.isEnabled() && !mAppData.getFeedSettings().isShowSubChannel()) {
            return;
        }

        int searchMargin = getResources().getDimensionPixelSize(R.dimen.sub_channel_height);

        List<OpenUrlEntry> subEntries = null;
        if (mFeedDataProvider != null) {
            subEntries = mFeedDataProvider.extraCells;
        }

        mSearchLayout.setData(subEntries);
        // Non-empty entries show the bar and divider and push the list and the notify bar down by
        // sub_channel_height; otherwise both margins return to 0.
        if (subEntries != null && subEntries.size() != 0) {
            onSubChannelShowEvent(subEntries);
            mSearchLayout.setVisibility(View.VISIBLE);
            mDevider.setVisibility(View.VISIBLE);

            setContentLayoutMargin(searchMargin, mPullRefreshList);
            setContentLayoutMargin(searchMargin, mNotifyView);
        } else {
            mSearchLayout.setVisibility(View.GONE);
            mDevider.setVisibility(View.GONE);
            setContentLayoutMargin(0, mPullRefreshList);
            setContentLayoutMargin(0, mNotifyView);
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof ArticleMainActivityBase) {
            // The activity is told that a sub-channel is visible only when the style switch is on,
            // not when only the setting enables the bar.
            boolean hasSubChannel = SubChannelStyle.isEnabled() && subEntries != null && subEntries.size() > 0;
            ((ArticleMainActivityBase) activity).setSubChannelVisible(hasSubChannel);
        }
    }

    private void onSubChannelShowEvent(final List<OpenUrlEntry> subEntries) {
        // An empty list logs nothing.
        if (subEntries.size() == 0) {
            return;
        }
        // Posted to the bar's message queue so the logging task runs after the current UI work,
        // once the new entries are set.
        mSearchLayout.post(new ChannelWordLogTask(this, subEntries));
    }

    private static void setContentLayoutMargin(int margin, View contentView) {
        if (contentView == null) {
            return;
        }
        // Only margin-aware layout params are changed; a null view or other param types are left
        // as they are.
        if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView
                    .getLayoutParams();
            lp.topMargin = margin;
            contentView.setLayoutParams(lp);
        }
    }

    private void extractSubEntrance() {

        if (mFeedDataProvider == null)
        {
            return;
        }

        try {

            String json = null;
            // The string literal is interned, so this lock is shared with any other code that
            // synchronizes on the same "app_setting" literal.
            synchronized ("app_setting") {
                SharedPreferences pref = getActivity().getSharedPreferences("app_setting",
                        Context.MODE_PRIVATE);
                // Entries are stored per category as a JSON array under the key category name +
                // "sub_channel".
                json = pref.getString(mCategoryName + "sub_channel", null);
            }
            if (!StringUtils.isEmpty(json)) {
                JSONArray tabJsonArray = new JSONArray(json);
                // Existing entries are cleared only after the stored text parses as an array, so a
                // malformed value leaves the earlier entries in place.
                mFeedDataProvider.extraCells.clear();
                for (int i = 0; i < tabJsonArray.length(); i++) {
                    JSONObject tabJson = tabJsonArray.getJSONObject(i);
                    if (tabJson != null) {
                        OpenUrlEntry entry = new OpenUrlEntry();
                        entry.parse(tabJson);
                        // Entries that fail validation are skipped; a parse error part way through
                        // leaves the entries added so far and is ignored.
                        if (entry.isValid()) {
                            mFeedDataProvider.extraCells.add(entry);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }

    }

    /**
     * Subclass hook that supplies arguments when the fragment has none; null by default.
     */
    protected Bundle getExtraArguments() {
        return null;
    }

    /**
     * Subclass hook for extra layout merged into the root; returning 0 skips the inflate.
     */
    protected int getExtraLayout() {
        return R.layout.article_recent_extra;
    }

    private void getSearchText() {
        // Requires the search-recommend switch and an activity that implements the listener, which
        // receives the result directly.
        if (!AppContext.inst().getAbSettings().isSearchRecommendEnable()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (!(activity instanceof SearchTextManager.SearchTextListener)) {
            return;
        }

        try {
            SearchTextManager.getInstance(mContext).requestSearchText("feed", getCategory(),
                    (SearchTextManager.SearchTextListener) activity);
        } catch (Throwable t) {
            // ignore
        }

    }

    @Override
    protected void futureResolveData(List<FeedItem> list) {
        // Inserts the "older than a day" time marker or the "last read here" marker into the list.
        // It runs only when last-read is on and this category is not switched off in
        // lastReadEnableMap; a missing key counts as on.
        if (!IsLastReadEnable()) {
            return;
        }
        if (list == null)
            return;
        if (mAppData.lastReadEnableMap.containsKey(mCategoryName)) {
            if (!mAppData.lastReadEnableMap.get(mCategoryName)) {
                return;
            }
        }
        if (list.size() > 0) {
            // Each call clears the above and below flags and drops rows with cellType -1 before it
            // places new markers.
            for (Iterator<FeedItem> iterator = list.iterator(); iterator.hasNext();) {
                FeedItem item = iterator.next();
                item.aboveReadTip = false;
                item.belowReadTip = false;
                if (item.cellType == -1)
                    iterator.remove();
            }
        }
        LastReadPresenter.LastReadInfo info = FeedProviderRegistry.getInstance().getLastReadInfo(mCategoryName);
        if (info != null) {
            long currentTime = System.currentTimeMillis();
            int timePos = -1;
            int readPos = -1;

            // 在列表中插入时间提示或“上次看到这”提示
            for (int i = 0, len = list.size() - 1; i < len; i++) {
                FeedItem item = list.get(i);
                // behotTime is in seconds; an item more than 86,400,000 ms (one day) old ends the
                // search. At index 60 or later, or after a dislike, a time marker goes in at i.
                // For example, at i = 60 the marker takes index 60, the old item moves to 61,
                // timePos = 59 and readPos = 61.
                if (currentTime - item.behotTime * 1000L > 86400000L) {
                    if (mRefreshFromDislike || i >= LAST_READ_TOO_EARLY_MIN_COUNT) {
                        timePos = i - 1;
                        readPos = i + 1;
                        FeedItem timeItem = new FeedItem(-1);
                        timeItem.behotTime = item.behotTime;
                        timeItem.isTimeTip = true;
                        timeItem.lastReadTime = -1L;
                        list.add(i, timeItem);

                    }
                    break;
                }

                FeedItem nextItem = null;
                if (i + 1 < list.size()) {
                    nextItem = list.get(i + 1);
                }
                // Despite the name, this holds the last-read info's server time offset; when it is
                // 0, the items' offsets are ignored too.
                long concernId = info.timeOffset;
                long curServerOffset = item.timeOffset;
                long nextServerOffset = nextItem.timeOffset;
                if (concernId == 0) {
                    curServerOffset = 0;
                    nextServerOffset = 0;
                }

                // Matches when the last-read time falls between item i and the next item: at or
                // before i, at or after the next. Times are in ms plus offsets.
                if (info.readTime > 0
                        && info.behotTime * 1000L + concernId <= curServerOffset + item.behotTime * 1000L
                        && (nextItem == null || info.behotTime * 1000L + concernId >= nextServerOffset
                                + nextItem.behotTime * 1000L)) {
                    // At index 5 or later, or after a dislike, the marker goes after item i; e.g.
                    // at i = 5 it takes index 6, timePos = 5 and readPos = 7. At a lower index the
                    // loop keeps searching.
                    if (mRefreshFromDislike || i >= LAST_READ_MIN_COUNT) {
                        timePos = i;
                        readPos = i + 2;
                        FeedItem readTip = new FeedItem(-1);
                        readTip.behotTime = info.behotTime;
                        readTip.isTimeTip = false;
                        readTip.lastReadTime = info.readTime;
                        readTip.lastReadExtra = info.extra;

                        readTip.timeOffset = info.timeOffset;
                        list.add(i + 1, readTip);

                        break;
                    }
                }
            }

            // Only tab-video-style cells and cell types 36, 43 and 44 get the above flag; the row
            // below a marker always gets the below flag when the index is in range.
            if (timePos >= 0) {
                FeedItem curItem = list.get(timePos);
                if (isCellTabVideoStyle(curItem) || curItem.cellType == 36
                        || curItem.cellType == 43
                        || curItem.cellType == 44) {
                    curItem.aboveReadTip = true;
                }
            }
            if (readPos >= 0 && readPos < list.size()) {
                list.get(readPos).belowReadTip = true;
            }
        }
    }

    private boolean isCellTabVideoStyle(FeedItem item) {
        // The item width is the screen width minus the feed padding on both sides, e.g. 1080 - 2 ×
        // 30 = 1020. The height bound is twice the screen height, or twice the width when the
        // height is unknown.
        int screenWidth = TTUtils.getScreenWidth(mContext);
        int screenHeight = TTUtils.getScreenHeight(mContext);
        int itemWidth = screenWidth - getResources().getDimensionPixelOffset(R.dimen.feed_item_padding) * 2;
        int itemHeight = (screenHeight > 0 ? screenHeight : screenWidth) * 2;
        return item.cellType == 0
                && CellStyleHelper.getCellStyle(item, itemWidth, itemHeight, mNetworkMonitor) == 2
                && item.styleType > 2;
    }

    @Override
    protected String getListCategory() {
        return mCategoryName;
    }

    @Override
    protected String getGoDetailLabel() {
        // "__all__" gives "click_headline", "tech" gives "click_tech", and an empty or null
        // category gives null.
        String eventLabel = null;
        if ("__all__".equals(mCategoryName)) {
            eventLabel = "click_headline";
        } else if (!StringUtils.isEmpty(mCategoryName)) {
            eventLabel = "click_" + mCategoryName;
        }
        return eventLabel;
    }

    @Override
    protected void doHandleItemClick(int position, FeedItem item, View view,
            boolean isComment, boolean clickComment) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (item == null) {
            return;
        }
        Article
                article = item.article;

        String eventLabel = getGoDetailLabel();
        if (isComment) {
            // Comment clicks on items with a group id log the comment count, or 0 when there is no
            // comment info.
            if (article != null && article.groupId > 0) {
                long commentCount = article.commentInfo != null ? article.commentInfo.count : 0L;
                JSONObject logPbJsonObj = new JSONObject();
                try {
                    logPbJsonObj.put("item_id", article.itemId);
                    logPbJsonObj.put("aggr_type", article.itemType);
                } catch (JSONException e) {
                }
                EventLogger.onEvent(getActivity(), "click_list_comment", eventLabel, article.groupId,
                        commentCount, logPbJsonObj);
            }
        }
        onCategoryEvent("detail_click");
        // Saves the list with the clicked position so onResume can restore it after the detail
        // screen returns with code 110.
        getListData().selection = position;
        getListData().items = getData();
        mAppData.saveListData(getListData(), 1,
                getListCategory());

        Intent detailIntent = new Intent();
        detailIntent.putExtra("list_type", 1);
        detailIntent.putExtra("category", getListCategory());
        detailIntent.putExtra("view_comments", isComment);
        detailIntent.putExtra("is_jump_comment", isComment);
        detailIntent.putExtra("show_write_comment_dialog", clickComment);
        // Bit 0x80 of cellFlag marks UGC style.
        detailIntent.putExtra("is_ugc_style",
                (item.cellFlag & 0x80) > 0);

        if (item.logPb != null) {
            detailIntent.putExtra("log_pb", item.logPb.toString());
        }
        if (FeedItemUtils.isVideoArticle(article)) {
            IVideoController controller = getVideoController();
            boolean needDirectPlay = false;
            if (controller != null) {
                Object currentTag = controller.getBindedTag();
                // The video state is passed on only when the controller is bound to this article;
                // otherwise the player is released.
                if (currentTag == article) {
                    long position2 = controller.getCurrentPlayPosition();
                    // Parsed as (no position and not completed) or (host is not a FeedPageHost);
                    // either case releases the player instead of handing the position over.
                    if (position2 <= 0 && !VideoControllerProxy.getInstance().getController().isVideoPlaybackCompleted()
                            || !(getActivity() instanceof FeedPageHost)) {
                        controller.releaseMedia();
                    } else {
                        detailIntent.putExtra("video_play_position", position2);
                        controller.pauseAtList();

                        // Direct play in detail needs an auto-play video cell of style 2 that has
                        // already started, i.e. position > 0.
                        if (item.hasVideo() && item.isAutoPlay() && item.styleType == 2
                                && position2 > 0) {
                            detailIntent.putExtra("video_direct_play_in_feed", true);
                            needDirectPlay = true;
                        }

                    }
                    if (needDirectPlay) {
                        controller.onEnterDetailEvent();
                    }
                } else {
                    controller.releaseMedia();
                }
            }

            // The collected extras are passed to the routed detail service, which builds a new
            // intent for video or for article detail.
            detailIntent = ServiceRouter.getService(ArticleDetailActivity.class).getVideoDetailIntent(activity,
                    detailIntent.getExtras());
        } else {
            detailIntent = ServiceRouter.getService(ArticleDetailActivity.class).getArticleDetailIntent(activity,
                    detailIntent.getExtras());
        }

        // Request code 110 is matched in onActivityResult.
        startActivityForResult(detailIntent, 110);
    }

    private IVideoController getVideoController() {
        FragmentActivity activity = getActivity();
        return activity instanceof IVideoControllerContext ? ((IVideoControllerContext) activity)
                .getVideoController() : null;
    }

    @Override
    public String getCategoryName() {
        return mCategoryName;
    }

    public String getCategoryCity() {
        return mCategoryCity;
    }

    protected String getCategoryNameWithTab() {
        StringBuilder sb = new StringBuilder();
        // For example, "tech" on the video tab gives "tech_video", and elsewhere "tech_main".
        sb.append(mCategoryName).append("_").append(mOnVideoTab ? "video" : "main");
        return sb.toString();
    }

    public Fragment getFragment() {
        return this;
    }

    @Override
    public List<FeedItem> getData() {
        // Before doOnActivityCreated creates the provider, this falls back to the base class's
        // list.
        return mFeedDataProvider == null ? mData : mFeedDataProvider.items;
    }

    public void getCurrentList(int count, List<FeedItem> list) {
        if (list != null && getData() != null && !getData().isEmpty()) {
            // Appends without clearing: the first count items, or all of them when count is 0 or
            // less or the list is not longer than count. E.g. count 3 of 10 appends 3.
            if (count > 0 && getData().size() > count) {
                list.addAll(getData().subList(0, count));
            } else {
                list.addAll(getData());
            }
        }
    }

    @Override
    protected int getListType() {
        return 1;
    }

    @Override
    protected FeedListData getListData() {
        // Same fallback as getData: the base list state until the provider exists.
        return mFeedDataProvider == null ? mListData : mFeedDataProvider.listState.get();
    }

    @Override
    public int getFirstVisiblePosition() {
        // Header rows are subtracted, so the result is -1 when one header is the first visible
        // row.
        return mListView != null ? (mListView.getFirstVisiblePosition() - mListView
                .getHeaderViewsCount()) : 0;
    }

    public AbsListView getListView() {
        return mListView;
    }

    @Override
    public String getCategory() {
        return mCategoryName;
    }

    @Override
    public String getSuffixLabel() {
        return FeedUtils.getSuffixLabel(getListType(), mCategoryName);
    }

    @Override
    public int contextType() {
        // Video category pages and pages on the video tab report context type 1.
        return !"video".equals(mCategoryName) && !mOnVideoTab ? super.contextType() : 1;
    }

    @Override
    public void afterFeedShowOnResumed() {
        ensureInitialized();
        // Clears the shared lazy flag, which affects every fragment created after this.
        mLazyLoad = false;
    }

    @Override
    public void associateScrollDownLayout() {
        if (mPullRefreshList != null && mListView != null) {
            // Walks up the parent chain and links the list to the nearest ScrollDownLayout only.
            for (ViewParent parent = mPullRefreshList.getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof ScrollDownLayout) {
                    ((ScrollDownLayout) parent).setAssociatedView(mListView, 0);
                    return;
                }
            }
        }
    }

    @Override
    public void handleRefreshClick(int trigerType) {
        // Ignored while the view is gone, before the provider exists, or while a load runs.
        if (!isViewValid() || mFeedDataProvider == null || isLoading()) {
            return;
        }

        if (isLocalNotRecognized()) {
            showNotify(R.string.local_not_recognized);
            return;
        }

        // trigerType 1 is a click (source 2), 2 the new button (source 3), 3 only logs
        // "refresh_guide", 4 a back press (source 3, or 10 when back refresh isn't limited to
        // category all), and anything else a tab tap (source 1). Old and new logging each depend
        // on their own switch.
        if (trigerType == 1) {
            if (mAppData.getAbSettings().isAppLogOld()) {
                onCategoryEvent(mHasTips ? "refresh_click_tip" : "refresh_click");
            }
            if (mAppData.getAbSettings().isAppLogNew()) {
                onRefreshEventNew(mHasTips ? "refresh_click_tip" : "click");
            }

            mRefreshFrom = 2;
        } else if (trigerType == 3) {
            EventLogger.onEvent(getActivity(), "new_tab", "refresh_guide");
        } else if (trigerType == 2) {

            mRefreshFrom = 3;
            if (mAppData.getAbSettings().isAppLogOld()) {
                if ("__all__".equals(mCategoryName)) {
                    EventLogger.onEvent(getActivity(), "new_tab",
                            mHasTips ? "refresh_new_button_tip" : "refresh_new_button");
                } else {
                    EventLogger.onEvent(getActivity(), "category",
                            mHasTips ? ("refresh_new_button_tip_" + mCategoryName)
                                    : ("refresh_new_button_" + mCategoryName));
                }
            }

            if (mAppData.getAbSettings().isAppLogNew()) {
                onRefreshEventNew(mHasTips ? "refresh_new_button_tip" : "new_button");
            }
        } else if (trigerType == 4) {
            mRefreshFrom = 3;
            if (!mAppData.getAbSettings().isBackRefreshInCategoryAll()) {
                onBackPressRefreshEvent();
                mRefreshFrom = 10;
            }
        } else {
            mRefreshFrom = 1;
            if (mAppData.getAbSettings().isAppLogOld()) {
                if ("__all__".equals(mCategoryName)) {
                    EventLogger.onEvent(getActivity(), "new_tab", mHasTips ? "tab_refresh_tip"
                            : "tab_refresh");
                } else {
                    EventLogger.onEvent(getActivity(), "category", mHasTips ? ("tab_refresh_tip_" + mCategoryName)
                            : ("tab_refresh_" + mCategoryName));
                }
            }

            if (mAppData.getAbSettings().isAppLogNew()) {
                onRefreshEventNew(mHasTips ? "tab_refresh_tip" : "tab");
            }
        }

        // The tip timer starts before the pull UI begins.
        mFeedDataProvider.markTipStart();

        // Only starts the pull-refresh UI; the request itself follows through the refresh
        // listener.
        mPullRefreshList.setRefreshing();
    }

    final void onRefreshEventNew(String postfix) {
        onRefreshEventNew(postfix, null);
    }

    private void onBackPressRefreshEvent() {
        Bundle b = new Bundle();
        b.putString("category_name", mCategoryName);
        b.putString("refresh_type", "click_return");
        b.putInt("refer", mReferType);

        // concern_id is added only when the adapter has a positive one.
        if (mAdapter.concernId > 0) {
            b.putString("concern_id", String.valueOf(mAdapter.concernId));
        }

        EventTracker.onEvent("category_refresh", b);
    }

    private void onRefreshEventNew(String postfix, JSONObject extra) {
        JsonBuilder builder = new JsonBuilder();
        builder.put("category_name", mCategoryName).put("refresh_type", postfix);
        // Staging builds tag the event with _staging_flag = 1.
        if (mAppData.getAbSettings().isApplogStaging()) {
            builder.put("_staging_flag", Integer.valueOf(1));
        }
        builder.putAll(extra);
        EventTracker.onEvent("category_refresh", builder.build());
    }

    static void onLocationPermissionEvent() {
        Bundle b = new Bundle();
        // Logs 1 when coarse location is granted, otherwise 0.
        b.putInt("grant_location", PermissionManager.getInstance().hasPermission(AppContextHolder
                .getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) ? 1 : 0);
        EventTracker.onEvent("request_permission", b);
    }

    public void handleCategoryTip(String categoryCity, String tip) {

        // Only a non-empty tip for this page's category key is handled.
        if (!isViewValid() || StringUtils.isEmpty(categoryCity) || StringUtils.isEmpty(tip)
                || !categoryCity.equals(mCategoryCity)) {
            return;
        }

        // Skipped while a pull refresh is loading, because checkCategoryTip would hide the tip
        // during network loading anyway.
        if (isPrimaryPage() && !(isLoading() && mFeedDataProvider.isRefreshing.get())) {
            checkCategoryTip();
        }
    }

    @Override
    protected void onLoadMoreClick() {
        // Marks the next load as click-triggered; queryData resets the mark afterwards.
        mLoadMoreFrom = LOAD_MORE_FROM_CLICK;
        super.onLoadMoreClick();
    }

    public void doPullDownToRefresh() {
        getSearchText();
        onPullRefresh();
        // The first manual pull only sets the flag; each later pull in "__all__" starts the push
        // permission check.
        if (!mIsPullRefreshManual) {
            mIsPullRefreshManual = true;
        } else if ("__all__".equals(mCategoryName)) {
            checkShowPushPermissionDlg(mContext);
        }
    }

    /**
     * 下拉刷新
     */
    public void onPullRefresh() {
        // A refresh while loading is turned away: the notice is shown, the header closes and the
        // source is reset so it cannot leak into the next query.
        if (isLoading()) {
            showNotify(R.string.loading_now);
            mPullRefreshList.onRefreshComplete();
            mRefreshFrom = -1;
            return;
        } else if (isLocalNotRecognized()) {
            showNotify(R.string.local_not_recognized);
            mPullRefreshList.onRefreshComplete();
            mRefreshFrom = -1;
            return;
        }else
        {
            mIsPullingToRefresh = true;
            enableLoadMoreTimeStamp(false);
            // After an account switch, the old list is emptied and loginFlag records the new
            // state: 0 logged in, 1 logged out.
            if (checkLoginStatus() && !getData().isEmpty()) {
                getData().clear();
                getListData().clear();
                refreshList();
                if (mSpipe.isLogin()) {
                    getListData().loginFlag = 0;
                } else {
                    getListData().loginFlag = 1;
                }
            }
            // Forces the request even if the provider already reports loading.
            mForce = true;
            queryData();
            dismissVideo();
        }
    }

    private void dismissVideo() {
        IVideoController controller = getVideoController();
        if (controller != null) {
            controller.releaseMedia();
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.article_recent_fragment;
    }

    @Override
    public boolean isLoading() {
        // False before the provider exists.
        return mFeedDataProvider != null && mFeedDataProvider.isLoading.get();
    }

    @Override
    public boolean isLoadingLocal() {
        return isLoading() && mIsLoadingLocal;
    }

    @Override
    public boolean isPullingToRefresh() {
        // True only for a running load that the provider marks as a refresh.
        return isLoading() && mFeedDataProvider.isRefreshing.get();
    }

    @Override
    public boolean isPrimaryPage() {
        FragmentActivity activity = getActivity();
        // Without a tab controller, every page counts as primary.
        boolean isPrimary = (activity instanceof MainTabController) ? ((MainTabController) activity)
                .isPrimaryPage(this) : true;
        return isPrimary;
    }

    public void notifyAdapterListScroll() {
        if (mAdapter != null) {
            // The adapter learns whether the notify bar is still on screen.
            boolean showNotify = (mNotifyViewHelper != null && !mNotifyViewHelper.isDismissed());
            mAdapter.setNotifyShowing(showNotify);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        PerfTracer.mark("ArticleRecentFragment#onActivityCreatedBegin:"+getCategoryName());

        // Calls superOnActivityCreated, then runs this class's setup only when lazy loading is off
        // or this page is primary; otherwise ensureInitialized runs it later.
        super.superOnActivityCreated(savedInstanceState);
        if (!supportLazyLoad() || isPrimaryPage()) {
            doOnActivityCreated();
        }

        PerfTracer.mark("ArticleRecentFragment#onActivityCreatedEnd:"+getCategoryName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK marks a pending detail result. Code 110 is never passed to super.
        if (requestCode == 110) {
            if (resultCode == Activity.RESULT_OK && mAppData != null) {
                mPendingDetailResult = true;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAdDeleted(long adId) {
        super.onAdDeleted(adId);
        // A deleted ad that is the one in the pull header is cleared, and its view becomes
        // invisible while still keeping its space.
        if (mAdHeader != null && mAdHeader.hasAd() && adId == mAdHeader.getCurrentAd().id) {
            mAdHeader.clearAd();
            mAdHeader.adView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Object onCallback(Object... args) {
        if (args != null && args.length >= 1) {
            // The first argument must be an EventDispatcher.EventType, or the cast fails.
            EventDispatcher.EventType type = (EventDispatcher.EventType) args[0];
            if (BaseAppData.CITY_CHANGE_CLIENT_TYPE.equals(type)) {
                // The city change is handled in the next onResume; checkCityChange returns false
                // here, so dispatchPending is not called.
                mPendingChoseCityResult = true;
                if (checkCityChange()) {
                    EventDispatcher.dispatchPending();
                }
            }
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The sub-channel bar is laid out again only for a visible page in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                && getUserVisibleHint()) {
            updateSubEntrance();
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        Bundle arguments = getArguments() == null ? getExtraArguments() : getArguments();
        if (arguments != null) {
            // The category is read here, before view and activity setup, because both rely on
            // mCategoryName.
            mCategoryName = arguments.getString("category");
            mCategoryId = arguments.getString("category_id");
        }

        // The FPS monitor is created once, and only when monitoring is on; onScrollStateChanged
        // starts it.
        if (mMonitorFPS == null && MonitorConfig.isEnabled()) {
            mMonitorFPS = new FpsMonitor(getContext(), "feed");
        }
    }

    @Override
    protected void onDayNightThemeChanged(Resources res, boolean isNightMode) {
        super.onDayNightThemeChanged(res, isNightMode);
        FeedCellStyleConfig.applyListDivider(mListView);
        if (mSubchannelLayoutList != null && mSubchannelLayoutList.size() > 0) {
            for (int i = 0; i < mSubchannelLayoutList.size(); i++) {
                LinearLayout subChannelLayout = mSubchannelLayoutList.get(i);
                if (subChannelLayout != null) {
                    FeedCellStyleConfig.applyBackgroundColor(subChannelLayout,
                            getResources().getColor(NightModeResources.getResId(R.color.sub_channel_bg, isNightMode)));
                    // The parent of each sub-channel layout must be a LinearLayout; its ImageView
                    // children are treated as dividers and recolored.
                    LinearLayout devider = (LinearLayout) subChannelLayout.getParent();
                    if (devider != null) {
                        FeedCellStyleConfig
                                .applyBackgroundColor(devider,
                                        getResources().getColor(NightModeResources.getResId(
                                                R.color.sub_channel_bg, isNightMode)));
                        for (int j = 0; j < devider.getChildCount(); j++) {
                            View dividerView = devider.getChildAt(j);
                            if (dividerView instanceof ImageView) {
                                dividerView
                                        .setBackgroundColor(getResources().getColor(
                                                NightModeResources.getResId(R.color.sub_channel_divider,
                                                        isNightMode)));
                            }
                        }
                    }
                    int childCount = subChannelLayout.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        View v = subChannelLayout.getChildAt(j);
                        if (v instanceof TextView) {
                            ((TextView) v)
                                    .setTextColor(getResources().getColorStateList(
                                            NightModeResources.getResId(R.color.sub_channel_text,
                                                    mIsNightMode)));
                            v.setBackgroundResource(NightModeResources.getResId(
                                    R.drawable.sub_channel_item_bg, isNightMode));
                        }
                    }
                }
            }
        }
        // The header ad is rebound with the current cached data, or cleared when there is none.
        if (mAdHeader != null) {
            FeedAdPresenter.AdHeaderData data = FeedAdPresenter.getInstance(mContext).getAdData(mCategoryName);
            if (data != null) {
                mAdHeader.bindAd(data, mCategoryName);
            } else {
                mAdHeader.clearAd();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter = null;
        // Cancels any earlier query that is still reachable and removes the city-change
        // registration made in doOnActivityCreated.
        tryCancelPrevQuery();
        EventDispatcher.unregister(BaseAppData.CITY_CHANGE_CLIENT_TYPE, this);
        // Clears the shared detail cache and list-dirty flag, then stops the image tasks and the
        // avatar loader.
        DetailModelCache.setCache((Map) null);
        FeedUtils.listDirty = false;
        if (mTaskInfo != null) {
            mTaskInfo.stop();
        }
        if (mAuthorVideoAvatarLoader != null) {
            mAuthorVideoAvatarLoader.stop();
        }
        mAuthorVideoAvatarLoader = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDataBinding != null) {
            // Releases the bindings made in beginDataBinding along with the view.
            mDataBinding.release();
        }
        if (mFeedDataProvider != null) {
            // Removes the provider from the preload manager once the view is gone.
            FeedPreloadManager.getInstance().removeTask(mFeedDataProvider);
        }

        EventBus.unregister(this);
    }

    public void onEnterFromOtherCategory() {
        MainTabController controller = (getActivity() instanceof MainTabController)
                ? (MainTabController) getActivity() : null;
        boolean isCurItem = (controller != null && controller.isFeedVisible()) ? true : false;

        // A tip refresh is owed whenever a tip exists for this category.
        mPendingPullRefresh = !TextUtils.isEmpty(mAppData.getCategoryTip(mCategoryCity, isCurItem,
                true, false));
        // Runs at once when idle with items; otherwise onArticleListReceived starts it once a
        // handled refresh arrives.
        if (mPendingPullRefresh && !isLoading() && !getData().isEmpty()) {
            refreshByCategoryTip();
        }
    }

    private void refreshByCategoryTip() {
        mIsPullingToRefresh = true;
        // Source 9 marks a tip-driven refresh; the owed flag clears before the query.
        mRefreshFrom = 9;
        mPendingPullRefresh = false;
        queryData();
    }

    @Override
    protected void onEvent(String tag) {
        EventLogger.onEvent(getActivity(), "new_tab", tag);
    }

    @Override
    protected void onEvent(String tag, BaseItem item) {
        // Only items with a group id are logged, with item id and aggregate type in the extra
        // JSON.
        if (item != null && item.groupId > 0) {
            JSONObject logPbJsonObj = new JSONObject();
            try {
                logPbJsonObj.put("item_id", item.itemId);
                logPbJsonObj.put("aggr_type", item.itemType);
            } catch (JSONException e) {
            }

            EventLogger.onEvent(getActivity(), "new_tab", tag, item.groupId, 0L, logPbJsonObj);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // For example, resumed at 1000 ms and paused at 4000 ms adds 3000 ms.
        mActiveStayDuration += System.currentTimeMillis() - mResumeTime;
        mResumeTime = 0;
    }

    @Override
    public void onQueryNetwork(boolean isHandleRefresh) {
        if (!isViewValid()) {
            return;
        }
        // The network phase has begun, so local loading ends here.
        mIsLoadingLocal = false;
        if (isHandleRefresh) {
            mPendingPullRefresh = false;
        }
        updateLoadingStatus();
        boolean isDataEmpty = getData() == null || getData().size() <= 0;
        // For a handled refresh still loading with real, non-placeholder items, and a pull header
        // that isn't already refreshing, the list's i() is called.
        if (isHandleRefresh && isLoading() && mPullRefreshList != null && !mPullRefreshList.isRefreshing()
                && !isDataEmpty && !mFeedDataProvider.isPlaceholder) {
            mPullRefreshList.i();
        }
    }

    @Override
    public void onResume() {
        // Deferred setup must finish before super.onResume and before the fields below are used.
        ensureInitialized();
        super.onResume();
        if (IsLastReadEnable()) {
            LastReadPresenter.LastReadInfo info = FeedProviderRegistry.getInstance().getLastReadInfo(
                    mCategoryName);
            if (info != null) {
                mLastReadTime = info.readTime;
                mLastMaxBehotTime = info.maxBehotTime;
            }
        }
        mResumeTime = System.currentTimeMillis();

        boolean isSilenceRefresh = false;
        boolean isPendingDetailResult = false;
        boolean isRefresh = true;
        int selection = -1;
        if (mFirstResume) {
            // On the first resume, the automatic refresh runs only when silence refresh is on and
            // pending; later resumes start out allowing it.
            isRefresh = mAppData.getAbSettings().isSilenceRefreshOpen() && mAppData.isSilenceRefreshPending();
            mFirstResume = false;
            updateLoadingStatus();
        }

        // 从详情页回退
        isPendingDetailResult = !isLoading() && mPendingDetailResult;
        if (isPendingDetailResult) {
            FeedListData stateListData = mAppData.getSavedListData(1,
                    mCategoryName);
            if (stateListData != null
                    && stateListData.items != null
                    && stateListData.items.size() >= getData().size()) {
                selection = stateListData.selection;
                if (stateListData.items.size() > getData().size()
                        && stateListData.isValid(stateListData.items, mSpipe)) {
                    getListData().copyFrom(stateListData);
                    getData().clear();
                    getData().addAll(stateListData.items);
                    if (mAdapter != null) {
                        selection = refreshList(selection);
                        isSilenceRefresh = true;
                    }
                    mPendingChoseCityResult = false;
                }
            }

            isRefresh = false;
            // Saved list data is cleared after every detail return, whether it was used or not.
            mAppData.clearSavedListData();
        }

        // An empty list makes the primary page query now and rules out the automatic refresh
        // below.
        if (getData() != null && getData().isEmpty() && !isLoading() && !mPendingChoseCityResult) {
            if (isPrimaryPage()) {
                if (!isLocalNotRecognized()) {
                    queryData();
                }
            }

            isRefresh = false;
        } else if (mPendingChoseCityResult) {
            checkCityChange();
            isSilenceRefresh = true;
            selection = -1;
            isRefresh = false;
        }

        mPendingChoseCityResult = false;
        if (isPrimaryPage()) {
            // On the primary page with the network up, an account switch empties the list, sets
            // loginFlag and queries again.
            boolean loginChanged = checkLoginStatus();
            if (loginChanged && !isLoading() && !getData().isEmpty()) {
                if (mNetworkMonitor.isNetworkOn()) {
                    getData().clear();
                    getListData().clear();
                    refreshList();
                    if (mSpipe.isLogin()) {
                        getListData().loginFlag = 0;
                    } else {
                        getListData().loginFlag = 1;
                    }
                    if (!isLocalNotRecognized()) {
                        mIsPullingToRefresh = true;
                        queryData();
                    }
                    isSilenceRefresh = true;
                    isRefresh = false;
                    selection = -1;
                }
            }
        } else {
            isRefresh = false;
        }

        mPendingDetailResult = false;
        // Without changes, refreshList computes the position to restore; after a change, the
        // selection found above is used directly.
        boolean newsListChanged = isSilenceRefresh;
        if (FeedUtils.listDirty == true) {
            newsListChanged = true;
        }
        FeedUtils.listDirty = false;

        if (!newsListChanged) {
            setSelectionFromTop(refreshList(selection, false));
        } else {
            setSelectionFromTop(selection);
        }

        // Automatic refresh on a tab host with items and network: it runs when the category is not
        // fresh or the silence refresh has expired. It uses source 4 and records the freshness
        // before querying.
        if (!isLoading() && isRefresh && getData() != null && !getData().isEmpty()
                && getActivity() instanceof MainTabController && mNetworkMonitor.isNetworkOn()) {
           if (!mAppData.isCategoryFresh(mCategoryCity)
                        || (mAppData.getAbSettings().isSilenceRefreshOpen() && mAppData
                        .isSilenceRefreshExpired())) {
                mRefreshFrom = 4;
                mIsPullingToRefresh = true;
                mAppData.setSilenceRefreshPending(false);
                mAppData.setLastCategoryFresh(mAppData.isCategoryFresh(mCategoryCity));
                queryData();
            }
        }

        if (!isLoading() && getData() != null && !getData().isEmpty()) {
            if (isPrimaryPage()) {
                checkCategoryTip();
            }
        }

        // A theme change that is still pending is applied on resume.
        if (ThemeUtils.pendingApply == true) {
            ThemeUtils.apply(getActivity(), false);
        }

        if (mAuthorVideoAvatarLoader != null) {
            mAuthorVideoAvatarLoader.resume();
        }

        // In "__all__", a video that was paused from the list is checked again for auto-play.
        if ("__all__".equals(mCategoryName)
                && getVideoController() != null)
        {
            if (getVideoController().isPauseFromList()) {
                checkPlayVideo(true);
            }

        }
    }

    protected void ensureInitialized() {
        // Needs a context; runs view setup before activity setup, the same order as the lifecycle.
        if (!mInitialized && getContext() != null) {
            mInitialized = true;
            doOnViewCreated(mRootView);
            doOnActivityCreated();
        }

    }

    public void checkPlayVideo(boolean isOnResume) {

        // Auto-play checks run only in "__all__" with auto-play on and a mode other than 2.
        if (mListView == null || mContext == null || mAdapter == null
                || !"__all__".equals(mCategoryName) || !mAppData.isFeedVideoAutoPlay()
                || mAppData.getAutoPlayMode() == 2) {
            return;
        }
        View itemView;
        int firstPosition = mListView.getFirstVisiblePosition();
        int lastPosition = mListView.getLastVisiblePosition();
        boolean hasPendingVideo = false;
        int statusBarHeight = DimensionUtils.getStatusBarHeight(mContext);
        float titleBarHeight = DimensionUtils.dip2Px(mContext, 47.0f);
        // Child views are indexed from the first visible position, so child 0 is position
        // firstPosition.
        for (int k = firstPosition; k <= lastPosition && k < mAdapter.getCount(); k++) {
            itemView = mListView.getChildAt(k - firstPosition);
            if (itemView == null) {
                continue;
            }
            Object tag = itemView.getTag();

            if (tag instanceof FeedViewHolder) {
                FeedViewHolder holder = (FeedViewHolder) tag;
                FeedItem item = holder.getItem();
                if (item != null && item.hasVideo() && item.isAutoPlay() && item.styleType == 2) {
                    int[] location = new int[2];
                    View coverView = holder.getVideoView();
                    if (coverView != null) {
                        itemView = coverView;
                    }
                    // The video view is measured when present, or else the whole row.
                    itemView.getLocationOnScreen(location);
                    if (mScreenHeight == null) {
                        mScreenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
                    }
                    if (!isOnResume) {
                        // Marked off-screen when more than half is hidden under the status and
                        // title bars, or more than half lies below the bottom. E.g. status 60,
                        // title 141, height 600 and y -200 gives 200 + 141 + 60 = 401 > 300.
                        if (-location[1] + titleBarHeight + statusBarHeight > itemView.getHeight() / 2 || mScreenHeight - location[1] - titleBarHeight < itemView.getHeight() / 2) {
                            holder.setOutOfScreen(true);
                        }

                        // Marked on-screen when the top is below both bars and the whole view fits
                        // above the bottom minus the title bar; e.g. y 300 and screen 2000 gives
                        // 1559 > 600.
                        if (location[1] > statusBarHeight + titleBarHeight
                                && mScreenHeight - location[1] - titleBarHeight > itemView.getHeight()) {
                            holder.setOutOfScreen(false);
                        }

                        hasPendingVideo = true;

                    } else {

                        if (-location[1] + titleBarHeight + statusBarHeight > itemView.getHeight() / 2 || mScreenHeight - location[1] - titleBarHeight < itemView.getHeight() / 2) {
                            holder.setOutOfScreen(true);
                        }

                        if (location[1] > statusBarHeight + titleBarHeight
                                && mScreenHeight - location[1] - titleBarHeight > itemView.getHeight()) {
                            holder.setOutOfScreen(false);
                        }

                        hasPendingVideo = true;
                    }
                }
            } else if (tag instanceof FeedCellHolder) {

                FeedCellHolder cellHolder = (FeedCellHolder) tag;
                FeedItem item = cellHolder.getItem();
                // Non-auto-play cells are skipped, and so are static cells that are not style-2
                // video.
                if (item == null || !item.isAutoPlay()) {
                    continue;
                }
                boolean isVideo = item.hasVideo() && item.styleType == 2;
                if (!isVideo && item.isStaticCell()) {
                    continue;
                }

                int[] location = new int[2];
                View coverView = cellHolder.getVideoView();
                if (coverView != null) {
                    itemView = coverView;
                }
                itemView.getLocationOnScreen(location);
                if (mScreenHeight == null) {
                    mScreenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
                }
                if (!isOnResume) {

                    // Cell holders use looser bounds: off-screen when hidden under the bars by
                    // more than their full height, or when the top is below the screen bottom.
                    if (-location[1] + titleBarHeight + statusBarHeight > itemView.getHeight() || mScreenHeight - location[1] - 0 < 0) {
                        cellHolder.setOutOfScreen(true);
                    }

                    if (location[1] > statusBarHeight + titleBarHeight
                            && mScreenHeight - location[1] - 0 > itemView.getHeight() && isVideo) {
                        cellHolder.setOutOfScreen(false);
                    }
                    hasPendingVideo = true;

                } else {

                    if (-location[1] + titleBarHeight + statusBarHeight > itemView.getHeight() || mScreenHeight - location[1] - 0 < 0) {
                        cellHolder.setOutOfScreen(true);
                    }

                    if (location[1] > statusBarHeight + titleBarHeight
                            && mScreenHeight - location[1] - 0 > itemView.getHeight() && isVideo) {
                        cellHolder.setOutOfScreen(false);
                    }

                    hasPendingVideo = true;
                }

            }
        }

        // With no candidate on screen, a visible player, or a list-paused one that isn't a patch
        // video, is released.
        if (!hasPendingVideo) {
            IVideoController videoController = getVideoController();
            if (videoController != null) {
                if (videoController.isVideoVisible() || (videoController.isPauseFromList() && !videoController.isPatchVideo())) {
                    videoController.releaseMedia();
                }
            }
        }

    }

    private boolean checkCityChange() {
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        // 接近底部时（提前5条）触发加载更多
        if (totalItemCount > 1 && totalItemCount <= firstVisibleItem + visibleItemCount + 5
                && totalItemCount >= getData().size()) {
            onScrollBottom();
        }

        notifyAdapterListScroll();
    }

    void onScrollBottom() {
        if (mFeedDataProvider != null && !isLoading() && !getData().isEmpty()) {
            mFooter.hide();
            // With the network up, a load needs hasMore, an active page and the provider's
            // permission; when only local data remains, the network-unavailable message appears.
            if (getListData().hasMore || getListData().hasMoreLocal) {
                if (mNetworkMonitor.isNetworkOn()) { // 有网情况下
                    if (getListData().hasMore) {
                        if (isActive() && mFeedDataProvider.isLoadAllowed()) {
                            mRefreshFromString = "pre_load_more";
                            if (mAppData.getAbSettings().isAppLogOld()) {
                                onCategoryEvent(mRefreshFromString);
                            }

                            if (mAppData.getAbSettings().isAppLogNew()) {
                                onRefreshEventNew(mRefreshFromString);
                            }

                            // False sends the request through handleLoadRequest rather than
                            // requestQuery in queryData.
                            mIsPullingToRefresh = false;

                            mFooter.showLoading();
                            queryData();
                        }
                    } else {
                        mFooter.showMessage(R.string.network_unavailable);
                    }
                }
                // 无网，有本地数据的情况
                else {
                    // Offline, only local data can be loaded, with the same event label.
                    if (getListData().hasMoreLocal) {
                        mFooter.hide();
                        mRefreshFromString = "pre_load_more";
                        if (mAppData.getAbSettings().isAppLogOld()) {
                            onCategoryEvent(mRefreshFromString);
                        }

                        if (mAppData.getAbSettings().isAppLogNew()) {
                            onRefreshEventNew(mRefreshFromString);
                        }
                        mIsPullingToRefresh = false;
                        queryData();
                    }
                }
            }
            else {
                mFooter.hide();
            }
        }
    }

    @Override
    protected void queryData() {
        // The one-shot fields are copied and reset before anything else, so each value applies to
        // exactly one call, even one that ends with the loading notice.
        int refreshFrom = mRefreshFrom;
        int loadMoreFrom = mLoadMoreFrom;
        boolean force = mForce;

        mForce = false;
        mLoadMoreFrom = LOAD_MORE_FROM_AUTO;
        mRefreshFrom = -1;
        String logEvent = mRefreshFromString;

        // Without an explicit label, source 1 gives "tab" or "tab_tip", source 2 gives "click" or
        // "click_tip", and other sources give none.
        if (TextUtils.isEmpty(logEvent)) {
            switch (refreshFrom) {
                case 1:
                    logEvent = mHasTips ? "tab_tip" : "tab";
                    break;
                case 2:
                    logEvent = mHasTips ? "click_tip" : "click";
                    break;
            }
        }

        mRefreshFromString = null;

        // A running load blocks new requests unless they are forced.
        if (isLoading() && !force) {
            showNotify(R.string.loading_now);
        } else {
            mIsLoadingLocal = true;
            if (getActivity() != null && mFeedDataProvider != null) {
                // The pull path sends the refresh source to requestQuery; the load-more path sends
                // the load-more source to handleLoadRequest. mIsPullingToRefresh is not reset
                // here.
                if (mIsPullingToRefresh) {
                    mFeedDataProvider.requestQuery(PreloadResult.createById(refreshFrom, logEvent),
                            force);
                } else {
                    mFeedDataProvider.handleLoadRequest(PreloadResult.createByCode(loadMoreFrom,
                            logEvent));
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView parent, int scrollState) {
        super.onScrollStateChanged(parent, scrollState);

        if (mAdapter != null) {
            // The adapter's scrolling flag is set only while flinging.
            mAdapter.setScrolling(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        }

        // The FPS monitor starts on any scroll movement.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mMonitorFPS != null) {
            mMonitorFPS.start();
        }

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (mListView == null || mAdapter == null || !isViewValid()) {
                return;
            }
            try {
                if (mNetworkMonitor.isNetworkOn()) { // 有网环境下
                    // When scrolling stops with the network on, items after the last visible data
                    // row are preloaded; header rows are subtracted first. Errors are ignored.
                    final int lastVisibleItem = mListView.getLastVisiblePosition()
                            - mListView.getHeaderViewsCount();
                    mAdapter.preloadFrom(lastVisibleItem);
                }
            } catch (Exception localException) {
            }
        }

        Context c = mContext;
        if (c instanceof MainTabController) {
            ((MainTabController) c).onListScrollStateChanged(scrollState);
        }

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Once scrolling stops, auto-play state is checked again.
            checkPlayVideo(false);
        }
    }

    @Override
    public void onSetAsPrimaryPage(int pageType) {
        ensureInitialized();
        // Page type 1 makes a hidden page visible and clears the stored enter event context.
        if (pageType == 1
                && !getUserVisibleHint()) {
            mEnterEventContext.clear();
            setUserVisibleHint(true);
        }

        if (!isViewValid()) {
            Logger.d(TAG, "onSetAsPrimaryPage !viewValid " + mCategoryCity);
            return;
        }

        requestLocationPermission();

        if (getData().isEmpty()) {
             showLoadingAnim();
        }
        Logger.d(TAG, "onSetAsPrimaryPage " + mCategoryCity + " " + isLoading());
        updateLoadingStatus();

        boolean statusChanged = checkLoginStatus();

        // While loading, only a non-primary tip check runs.
        if (isLoading()) {
            checkCategoryTip(false);
        } else {
            if (!mLocalNewsFailedSent && isLocalNotRecognized()) {
                mLocalNewsFailedSent = true;
                onCategoryEvent("local_news_failed", false);
            }
            if (mAppData.isPostEntryEnabled()) {
                EventDispatcher.post(BaseAppData.ENABLE_POST_STATE_CHANGED_TYPE, Integer.valueOf(mShowEtStatus),
                        mCategoryName, mFeedDataProvider.concernId.get(), mPostContentHint);
            }

            if (!"news_local".equals(mCategoryName) || !checkCityChange()) {
                boolean tipsChange = false;

                // An account switch with items and network empties the list and queries again.
                if (statusChanged && !getData().isEmpty() && mNetworkMonitor.isNetworkOn()) {
                    getData().clear();
                    getListData().clear();
                    refreshList();

                    if (mSpipe.isLogin()) {
                        getListData().loginFlag = 0;
                    } else {
                        getListData().loginFlag = 1;
                    }
                    queryData();
                } else {
                    boolean pullRefresh;
                    // An empty list, or a stale category with the network up (source 0), takes the
                    // pull path; otherwise a back refresh is reported done and the tip is checked
                    // as the primary page.
                    if (getData().isEmpty()) {
                        pullRefresh = true;
                    } else if (!StringUtils.isEmpty(mCategoryName)
                            && !mAppData.isCategoryFresh(mCategoryCity)
                            && mNetworkMonitor.isNetworkOn()) {
                        mRefreshFrom = 0;
                        pullRefresh = true;
                    } else {
                        pullRefresh = false;
                    }

                    if (pullRefresh) {
                        doPullDownToRefresh();
                    } else {
                        if (mIsBackRefresh) {
                            mIsBackRefresh = false;
                            FragmentActivity activity = getActivity();
                            if (activity instanceof FeedPageHost) {
                                ((FeedPageHost) activity).onBackRefreshDone();
                            }
                        }
                        tipsChange = true;
                    }
                }

                if (tipsChange) {
                    checkCategoryTip();
                } else {
                    checkCategoryTip(false);
                }
                if (mAdapter != null) {
                    mAdapter.setPrimaryPage(true);
                }
            }
        }
    }

    private void requestLocationPermission() {
        // Only the local news category uses location.
        if ("news_local".equals(mCategoryName)) {
            boolean request = false;
            // On Android 6 and above, the runtime prompt is shown once, at the first visit, and
            // the time is stored. A location request follows only when no prompt was shown this
            // time and the permission is already held; before Android 6, only the held-permission
            // check applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SharedPreferences settings = mContext.getSharedPreferences("main_app_settings", Context.MODE_PRIVATE);
                long lastRequestTime = settings.getLong(LAST_LOCATION_PERMISSION_REQUEST_TIME, 0);
                if (lastRequestTime == 0) {
                    request = true;

                    Bundle b = new Bundle();
                    b.putString("location_permission", "location");
                    EventTracker.onEvent("show_permission_dialog", b);
                    PermissionManager.getInstance().requestPermissions(this,
                            new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                            new LocationPermissionCallback(this));
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putLong(LAST_LOCATION_PERMISSION_REQUEST_TIME, System.currentTimeMillis());
                    editor.apply();
                }
            }
            if (!request && PermissionManager.getInstance().hasPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                LocationHelper.getInstance(getActivity()).requestLocation();
            }
        }
    }

    private void setCategoryCity(String category) {
        // The category key also becomes the provider's refresh key and, for local news, the
        // adapter's city.
        mCategoryCity = category;
        if (mFeedDataProvider != null) {
            mFeedDataProvider.setRefreshKey(mCategoryCity);
        }
        if (mAdapter != null && "news_local".equals(mCategoryName)) {
            mAdapter.setLocalCity(mCategoryCity);
        }
    }

    private void tryCancelPrevQuery() {
        FeedQuery query = mQueryRef != null ? mQueryRef.get() : null;
        if (query != null) {
            query.cancel();
        }
        mQueryRef = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAuthorVideoAvatarLoader != null) {
            mAuthorVideoAvatarLoader.pause();
        }
    }

    @Override
    public void onUnsetAsPrimaryPage(int pageType) {
        // Page type 1 hides the page again; the adapter always leaves primary mode.
        if (pageType == 1 && getUserVisibleHint()) {
            setUserVisibleHint(false);
        }
        if (mAdapter != null) {
            mAdapter.setPrimaryPage(false);
        }
    }

    @Override
    protected void onVideoDislike() {
        IVideoController controller = getVideoController();
        // A disliked video is released only while its player is visible.
        if (controller != null && controller.isVideoVisible()) {
            controller.releaseMedia();
        }
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        PerfTracer.mark("ArticleRecentFragment#onViewCreatedBegin:"+getCategoryName());

        // The root is kept even when setup is deferred, so ensureInitialized can pass it to
        // doOnViewCreated later.
        mRootView = paramView;
        super.superOnViewCreated(paramView, paramBundle);
        if (!supportLazyLoad() || isPrimaryPage()) {
            doOnViewCreated(mRootView);
        }

        PerfTracer.mark("ArticleRecentFragment#onViewCreatedEnd:"+getCategoryName());

    }

    @Override
    public void onViewScrollChanged(int l, int t, int ol, int ot) {
        super.onViewScrollChanged(l, t, ol, ot);
        notifyAdapterListScroll();
        // The negated top scroll value is the pull distance used for the header ad.
        handleRefreshAdScroll(-t);
    }

    @Override
    public void onViewStateRestored(Bundle savedState) {
        super.onViewStateRestored(savedState);

        // A pull header left refreshing by state restore is closed.
        if (this.mPullRefreshList != null && this.mPullRefreshList.isRefreshing()) {
            mPullRefreshList.onRefreshComplete();
        }
    }

    @Override
    public int supportRefreshButton() {
        return 1;
    }

    private void handleRefreshAdScroll(int top) {
        if (mAdHeader != null && mAdHeader.hasAd()) {
            // While the pull is past the release point, the largest offset is tracked. Full show
            // needs offset ≥ ad height + content size, and part show needs offset > content size.
            // E.g. size 100 and height 300: 150 is part and 400 is full.
            if (mPullRefreshList.getState() == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
                if (top > mMaxOffset) {
                    mMaxOffset = top;
                }

                if (!mIsAdShowFull || !mIsAdShowPart) {
                    int height = mAdHeader.getAdHeight();
                    int size = mAdHeader.getContentSize();
                    if (height > 0 && size > 0) {
                        if (!mIsAdShowFull && mMaxOffset >= (height + size)) {
                            mIsAdShowFull = true;
                            mAdHeader.onAdShowFull(mContext);
                        }

                        if (!mIsAdShowPart && mMaxOffset > size) {
                            mIsAdShowPart = true;
                            mAdHeader.onAdShowPart(mContext);
                        }

                        // Marks a percentage as owed for handleRefreshAdTouchEvent; RESET clears
                        // the show flags for the next pull.
                        mIsAdShowPct = false;
                    }
                }
            } else if (mPullRefreshList.getState() == PullToRefreshBase.State.RESET) {
                mIsAdShowFull = false;
                mIsAdShowPart = false;
            }
        }
    }

    void handleRefreshAdTouchEvent() {
        if (mAdHeader == null || !mAdHeader.hasAd()) {
            return;
        }

        int contentHeight = mAdHeader.getAdHeight();
        if (mIsAdShowPct || contentHeight <= 0) {
            return;
        }

        int size = mAdHeader.getContentSize();
        int ratio;
        // Reports the shown share of the ad once per pull: 100 when fully shown, else (max - size)
        // / height. E.g. max 250, size 100, height 300 gives 50. The max offset then resets.
        if (mMaxOffset >= (contentHeight + size)) {
            ratio = 100;
        } else {
            int publishHeight = mMaxOffset - size;
            float percent = (publishHeight * 1f) / contentHeight;
            ratio = (int) (percent * 100);
        }

        mIsAdShowPct = true;
        mAdHeader.onAdShowPercent(mContext, ratio);
        mMaxOffset = 0;
    }

    private boolean isLocalNotRecognized() {
        // Returns false, so the local-not-recognized branches in the refresh paths are not taken.
        return false;
    }

    public void setHasTips(boolean hasTips) {
        FragmentActivity c = getActivity();
        MainTabController controller = c instanceof MainTabController ? (MainTabController) c : null;

        // Only a controller that knows this category lets the tip flag change.
        if (controller != null && controller.hasCategory(mCategoryName)) {
            mHasTips = hasTips;
        }
    }

    protected boolean supportLazyLoad() {
        return mLazyLoad;
    }

    @Override
    protected void refreshListHook() {
    }

    @Override
    public void setBackRefreshSwitch(boolean isBackRefresh) {
        this.mIsBackRefresh = isBackRefresh;
    }

    protected  void updateLoadingStatus() {
        // update state for bottom tab
        FragmentActivity c = getActivity();
        if (c instanceof MainTabController) {
            ((MainTabController) c).onPageStateChanged(this);
        }

        if (isPrimaryPage()) {
            // On the primary page, the loading animation shows only while loading with an empty
            // list.
            boolean showAnimation = isLoading() && getData().isEmpty();
            if(showAnimation)
            {
                showLoadingAnim();
            }
            else
            {
                stopLoadingAnim();
            }
        }
    }

    public void saveList() {
        if (isViewValid()) {
            // The items reference is always updated, but the state is saved only when there are
            // items, with the first visible data row as the selection.
            getListData().items = getData();
            if (!getData().isEmpty()) {
                int top = mListView.getFirstVisiblePosition()
                        - mListView.getHeaderViewsCount();
                getListData().selection = top;
                mAppData.saveListData(getListData(), 1,
                        getListCategory());
            }
        }
    }

    @Override
    public long getConcernId() {
        // 0 before the provider exists.
        return mFeedDataProvider == null ? 0 : mFeedDataProvider.concernId.get();
    }

    @Override
    protected void onCategoryEvent(String tag, boolean NotCheck) {
        String eventKey = "new_tab";
        String eventName = tag;
        // "__all__" logs under "new_tab" with the tag as is; other categories log under
        // "category", appending "_" + category when NotCheck is true. E.g. "detail_click" in
        // "tech" gives "detail_click_tech".
        if (!"__all__".equals(mCategoryName)) {
            eventKey = "category";
            eventName = (!NotCheck || tag == null || mCategoryName == null) ? tag
                    : tag + "_" + mCategoryName;
        }

        CategoryEventParams extParams = new CategoryEventParams();
        extParams.put("category_id", mCategoryName);
        extParams.put("refer", mReferType);
        extParams.put("concern_id", getConcernId());
        EventLogger.onEvent(getActivity(), eventKey, eventName, 0L,
                0L, extParams.toJson());
    }

    @Override
    protected void onCategoryEvent(String tag) {
        super.onCategoryEvent(tag);
    }

}
