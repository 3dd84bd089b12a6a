/*
 * Drives the discovery feed screen: a RecyclerView whose HeaderFooterAdapter wraps a
 * DiscoveryAdapter over dongtaiList, with a banner and card header on top and pull-to-refresh and
 * load-more handled by listener objects on a SmartRefreshLayout. onCreate builds the shared data
 * source and adapters, onCreateView binds views and requests the first page, and onViewCreated
 * wires the layout manager, header, listeners and adapter, so that order must hold. Whether the
 * tab is visible to the user, tracked through setUserVisibleHint, reactivate and deactivate, gates
 * stay-time reporting, impression-tracker pause and resume, and video autoplay. Playback goes
 * through the hosting activity's IVideoController when the activity provides one, and post and
 * draft results are sent out as tracking events.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcMarker;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.common.module.ISendPostListener;
import com.ss.android.article.lite.zhenzhen.tracking.ZhenzhenImpressionHelper;
import com.ss.android.article.lite.zhenzhen.banner.BannerHelper;
import com.ss.android.article.lite.zhenzhen.banner.SquareCardAdapter;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.data.CommentEditEvent;
import com.ss.android.article.lite.zhenzhen.data.ComponentBean;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.game.MyImageLoader;
import com.ss.android.article.lite.zhenzhen.impression.adapter.ImpressionAdapter;
import com.ss.android.article.lite.zhenzhen.impression.adapter.PagedList;
import com.ss.android.article.lite.zhenzhen.impression.adapter.VideoPlaybackController;
import com.ss.android.article.lite.zhenzhen.impression.adapter.DiscoveryAdapter;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.event.EventTracker;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.quanquan.R;
import com.youth.banner.Banner;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */

public class DiscoveryFragment extends BaseFragment implements ISendPostListener {

    /**
     * Set to 0 in onViewCreated; isAtTop compares the first child's on-screen top against it.
     */
    int scrollOffset;

    /**
     * Reset to false by reactivate.
     */
    boolean reloadPending = false;

    /**
     * One instance shared by DiscoveryAdapter and impressionTracker, both built from it in
     * onCreate.
     */
    private ZhenzhenImpressionHelper dataSource;
    private ImpressionAdapter dataAdapter;

    /**
     * Paused and resumed with the lifecycle and with tab visibility; its provider is registered in
     * onViewCreated and unregistered in onDestroyView.
     */
    private VideoPlaybackController impressionTracker;

    @BindView(R.id.mc)
    StatusLayout mStatusLayout;

    private Context context;

    @BindView(R.id.lf)
    RecyclerView mRecycleView;

    @BindView(R.id.a4p)
    View mRefreshHeader;

    @BindView(R.id.a4q)
    View mRefreshFooter;

    @BindView(R.id.a51)
    View mStatusBarMask;

    @BindView(R.id.qc)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.lg)
    CommentInputView mCommentInputView;

    @BindView(R.id.a50)
    View mFullscreenMask;

    /**
     * The list handed to dataAdapter.setData in initAdapters.
     */
    List<DongtaiBean> dongtaiList = new ArrayList<>();

    /**
     * Its hasMore and getCursor decide whether loadMore sends a request and from where.
     */
    PagedList<DongtaiBean> paginator;

    LinearLayoutManager layoutManager;


    /**
     * The adapter actually attached to the RecyclerView; the inflated header view is given to it
     * in initHeaderView.
     */
    HeaderFooterAdapter adapter;
    private View headerView;
    private HeaderViewHolder headerViewHolder;

    /**
     * Height of the status bar mask; 0 below KitKat.
     */
    int statusBarHeight;

    /**
     * Wall-clock milliseconds when the current visible stretch began, subtracted in
     * reportStayTime.
     */
    private long enterTime = 0;

    // 当前是否对用户可见
    private boolean isVisibleToUser = false;


    //是否有可以播放的视频列表项，有就播放第一个
    private boolean isVideoInRange(int start, int end) {
        // Walks attached children in layout order: positions below start are skipped and the first
        // position past end stops the walk. For children at 2, 3, 4 and 5 with range 3..4, it
        // tries 3 and 4 and returns at 5. It stops on the first VideoAdapterDelegate holder, read
        // from the item view's tag, whose tryPlay returns true. A range with start greater than
        // end returns false at once.
        boolean ret = false;
        if (start > end) {
            return ret;
        }
        for (int i = 0; i < mRecycleView.getChildCount(); ++i) {
            View view = layoutManager.getChildAt(i);
            if (null != view) {
                int pos = layoutManager.getPosition(view);
                if (pos < start) {
                    continue;
                } else if (pos > end) {
                    return ret;
                }
                Object vh = view.getTag();
                if (vh instanceof VideoAdapterDelegate.ViewHolder) {
                    ret = ((VideoAdapterDelegate.ViewHolder) vh).tryPlay();
                    if (ret) {
                        return ret;
                    }
                }
            }
        }
        return ret;
    }

    private void initDataSource() {
        // The tracker wraps the same data source the adapter will use, so it must be created
        // first.
        dataSource=new ZhenzhenImpressionHelper();
        impressionTracker=new VideoPlaybackController(dataSource);
    }

    private void initAdapters() {
        // Kept for onViewCreated's LinearLayoutManager and for releaseInvisibleVideo's null check.
        context = getContext();

        paginator = new PagedList<>();
        dataAdapter = new DiscoveryAdapter(getActivity(),dataSource);

        dataAdapter.setData(dongtaiList);
        // Wraps the feed adapter so the header can sit above the feed items.
        adapter = new HeaderFooterAdapter(dataAdapter);
    }


    private IVideoController getVideoController3() {
        // Returns null when the hosting activity does not implement IVideoControllerContext; every
        // caller here checks for null.
        if (getActivity() instanceof IVideoControllerContext) {
            return ((IVideoControllerContext) getActivity()).getVideoController();
        }
        return null;
    }

    private void setupRefreshLayout(){
        refreshLayout.c(true);
        refreshLayout.d(true);
        refreshLayout.f(true);
        refreshLayout.e(true);

        // Each of the four listeners gets this fragment, so refresh, load-more and state handling
        // can call back into methods such as loadFirstPage, loadMore and isAtTop.
        refreshLayout.a(new DiscoveryRefreshChecker(this));
        refreshLayout.a(new DiscoveryPullRefreshListener(this));
        refreshLayout.a(new DiscoveryLoadMoreListener(this));
        refreshLayout.a(new DiscoveryRefreshStateListener(this));
    }

    @Override
    protected int getLayout() {
        return R.layout.g7;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1234 with result 1235 and non-null data is acted on: it logs at_success and
        // sets the returned User as the mention target in the comment input. Any other code pair
        // is ignored.
        switch (requestCode) {
            case 1234:
                if (data != null) {
                    User user = (User) data.getSerializableExtra("user_result_key");
                    switch (resultCode) {
                        case 1235:
                            JsonBuilder builder = new JsonBuilder();
                            builder.put("at_position", "click_character")
                                    .put("at_mode", "click_charater")
                                    .put("choose_type", "click_friend");
                            EventTracker.onEvent("at_success", builder.build());
                            mCommentInputView.setAtUser(user);
                            break;
                    }
                }
                break;
        }
    }


    @Override
    public boolean onBackPressed() {
        // Hides the keyboard and the comment input first; whether the press is consumed is left to
        // the base class.
        KeyboardUtils.hideKeyboard(getActivity());
        mCommentInputView.setVisibility(View.GONE);
        return super.onBackPressed();
    }

    //上报停留在此Tab的时间
    private void reportStayTime() {
        // Duration is now minus enterTime, so entering at 10000 ms and leaving at 25000 ms reports
        // stay_time 15000.
        long now = System.currentTimeMillis();
        long duration = now - enterTime;
        JSONObject object = new JsonBuilder().put("tab_name", "discovery").put("stay_time", duration)
                .build();
        EventTracker.onEvent("stay_tab", object);
    }

    private void reportEnterTab() {
        // Starts the stay-time clock that reportStayTime later reads.
        enterTime = System.currentTimeMillis();
        JSONObject object = new JsonBuilder().put("tab_name", "discovery")
                .build();
        EventTracker.onEvent("enter_tab", object);
    }

    @SuppressWarnings("unused")
    @Subscriber
    public void onCommentEditEvent(CommentEditEvent event) {
        // Any comment-edit event releases, rather than pauses, a discovery video that is not
        // fullscreen.
        pauseOrReleaseVideo(false);
    }

    @Subscriber
    public void onUpdateNumberEvent(UpdateNumberEvent event){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data source must exist before the adapters, because DiscoveryAdapter is built
        // with it.
        initDataSource();
        initAdapters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the first-page request is enqueued, so the bound fields are
        // already set when its callback runs.
        View view=super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        loadFirstPage();
        if(null!=mStatusLayout) mStatusLayout.setStatus(Status.LOADING);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class's onDestroy.
        impressionTracker.registerGroup();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes, in one place, the registrations made in onViewCreated and by the header holder;
        // headerViewHolder is null when the header could not be inflated.
        EventBus.unregister(this);
        impressionTracker.unregisterProvider();
        if (null != headerViewHolder) {
            headerViewHolder.unregisterListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video pause and stay-time reporting happen only while the tab is visible; the impression
        // tracker is paused either way.
        if (isVisibleToUser) {
            pauseOrReleaseVideo(true);
            reportStayTime();
        }
        impressionTracker.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            // Restarting the clock on resume keeps time spent paused out of the next stay_time.
            enterTime = System.currentTimeMillis();
        }
        impressionTracker.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the comment input's features whenever the fragment stops.
        mCommentInputView.resetFeatures();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister calls in onDestroyView.
        EventBus.register(this);
        impressionTracker.registerProvider();
        layoutManager = new LinearLayoutManager(context);
        mRecycleView.setLayoutManager(layoutManager);

        // Needs the adapter from onCreate and the bound RecyclerView, so it must run after both.
        initHeaderView();


        EventTracker.onEvent("category_refresh", new JsonBuilder()
                .put("refresh_type", "auto").put("category_name", "discovery").build());

        // Sized once here and applied to the status bar mask below.
        statusBarHeight = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 0 :
                DimensionUtils.getStatusBarHeight(getActivity());
        scrollOffset = 0;

        mCommentInputView.setCategory(dataAdapter.getPageName());
        ViewGroup.LayoutParams layoutParams = mStatusBarMask.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mStatusBarMask.setLayoutParams(layoutParams);
        mRecycleView.setOnTouchListener(new DiscoveryTouchHideListener(this));

        mRecycleView.addOnScrollListener(new DiscoveryScrollListener(this));
        // The adapter is attached only after the header has been given to it.
        mRecycleView.setAdapter(adapter);

        setupRefreshLayout();

        mStatusLayout.setOnRetryBtnClickListener(new DiscoveryRetryClickListener(this));
        mCommentInputView.setOnAtClickListener(new AtFriendRequestListener(this));
    }

    //加载更多数据
    final void loadMore() {
        // With no further pages no request is made; otherwise the fetch starts at the paginator's
        // cursor and DongtaiLoadMoreCallback handles the response.
        if (!paginator.hasMore()) {
            refreshLayout.e(0);
        }
        else {
            //加载更多数据
            ZhenZhenAPiService.getZhenzhenApi().getDiscoveryList(paginator.getCursor(),2)
                    .enqueue(new DongtaiLoadMoreCallback(this));
        }
    }

    //加载第一页数据
    final void loadFirstPage() {
        // The same endpoint as loadMore, started at cursor 0 with DongtaiListCallback handling the
        // response.
        ZhenZhenAPiService.getZhenzhenApi()
                .getDiscoveryList(0,1)
                .enqueue(new DongtaiListCallback(this));
    }

    private void initHeaderView(){
        // If the system inflater is unavailable, nothing is inflated and headerViewHolder stays
        // null. Inflating against mRecycleView with attach set to false gives the header correct
        // layout params without adding it to the list directly.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            headerView =layoutInflater.inflate(R.layout.ji,
                    mRecycleView,
                    false);
            adapter.setHeaderView(headerView);
            headerViewHolder = new HeaderViewHolder(context,headerView,mRecycleView);
        }
    }


    /**
     * 列表是否处于顶部
     */
    final boolean isAtTop() {
        // With no items, findFirstVisibleItemPosition returns -1, which passes this check, and the
        // empty-children case below then returns true. Otherwise it compares the first child's
        // visible top in screen coordinates with scrollOffset, so with scrollOffset 0 a child
        // whose top sits at 0 counts as top.
        int firstVisible = this.layoutManager.findFirstVisibleItemPosition();
        if (firstVisible > 0) {
            return false;
        }
        if (mRecycleView.getChildCount() == 0) {
            return true;
        }
        View child = mRecycleView.getChildAt(0);

        Rect r = new Rect();
        child.getGlobalVisibleRect(r);
        return r.top >= scrollOffset;
    }

    @Override
    public void onPostResult(int errorCode, long threadId, UgcPost forumPost, UgcMarker forumMarker) {
        if (isViewValid()) {
            // Logs only successful results (error code 0) that carry a marker and whose post came
            // from the discovery source tag.
            if (errorCode == 0 && forumMarker != null && forumPost.sourceTag.equals("discovery")) {
                JSONObject object = new JsonBuilder()
                        .put("publisher_type", forumPost.sourceName)
                        .put("read_permission", forumPost.sortOrder)
                        .put("category_name", "discovery")
                        .put("is_anonymity", forumPost.postFlags)
                        .put("position", forumPost.sourceUrl)
                        .build();
                EventTracker.onEvent("publish_success", object);
            }
        }
    }

    /**
     * 同步当前视频的播放进度
     */
    public void syncVideoPosition(boolean isForce) {
        // Syncs only when the controller is playing the video that AppContext holds as current,
        // matched by id.
        if (isViewValid()) {
            IVideoController controller = getVideoController3();
            if (null != controller) {
                String videoId = AppContext.getInstance().getCurrentVideoId();
                if (videoId != null && StringUtils.equal(videoId, controller.getVideoId())) {
                    controller.syncPosition(isForce);
                }
            }
        }
    }


    @Override
    public void onDraftResult(boolean needResend, TTPostDraft draft) {
        // Reports only while the view is valid, the tab is visible and the draft's post came from
        // discovery.
        if (isViewValid() && isVisibleToUser && draft.mPost.sourceTag.equals("discovery")) {
            JsonBuilder builder=new JsonBuilder()
                    .put("publisher_type", draft.mPost.sourceName)
                    .put("read_permission", draft.mPost.sortOrder)
                    .put("category_name", "discovery")
                    .put("is_anonymity", draft.mPost.postFlags)
                    .put("position", draft.mPost.sourceUrl);
            // school_id is added when postFlags is 0, or when postFlags is 1 and displayMode is 1.
            // With postFlags 1 and displayMode 0 it is left out.
            if (draft.mPost.postFlags==0||(draft.mPost.postFlags==1&&draft.mPost.displayMode==1)){
                builder.put("school_id",UserInfoManager.getInstance().getCurrentUser().school_id);
            }
            JSONObject jsonObject=builder.build();
            EventTracker.onEvent("publish_done", jsonObject);
        }
    }

    //是否滑到了底部
    public boolean isLastItemVisible() {
        // Attached child count plus first visible position, compared with the total item count.
        // For 5 children starting at position 15 out of 20 items, 5 + 15 = 20 ≥ 20, so this
        // returns true.
        int itemCount = layoutManager.getChildCount();
        int totalCount = layoutManager.getItemCount();
        boolean result = false;
        if (itemCount+layoutManager.findFirstVisibleItemPosition() >= totalCount) {
            Log.v("...", "Last Item Wow !");
            result = true;
        }
        return result;
    }

    public void reactivate() {
        // Clears the pending-reload flag and then marks the tab visible, which starts stay-time
        // and impression tracking.
        reloadPending = false;
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Acts only on a real change, so repeated hints do not report twice. The tracker is null
        // if the hint arrives before onCreate; the flag is still updated then, but nothing is
        // reported.
        if (this.isVisibleToUser != visible) {
            this.isVisibleToUser = visible;
            if (null != impressionTracker) {
                if (this.isVisibleToUser) {
                    reportEnterTab();
                    impressionTracker.resume();
                } else {
                    reportStayTime();
                    impressionTracker.pause();
                }
            }
        }
    }

    public void releaseInvisibleVideo(boolean exiting) {
        // Does nothing while the list, context or adapter is missing, while autoplay is off, or
        // while the tab is hidden.
        if (null == mRecycleView || null == context || null == adapter
                || !AppContext.getInstance().isVideoAutoPlayEnabled()) {
            return;
        }
        if (!isVisibleToUser) {
            return;
        }
        //先尝试完全可见的列表项, 再尝试部分可见的列表项, 都没有可播放的视频就释放播放器
        boolean ret = isVideoInRange(layoutManager.findFirstCompletelyVisibleItemPosition(),
                layoutManager.findLastCompletelyVisibleItemPosition());
        if (!ret) {
            ret = isVideoInRange(layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition());
        }

        // Releases the player only when no visible item started a video and the controller's video
        // is either on screen or was paused from the list without being a patch video.
        if (!ret && null != getVideoController3()) {
            IVideoController controller = getVideoController3();
            if (controller.isVideoVisible() || (controller.isPauseFromList() && !controller.isPatchVideo())) {
                controller.releaseMedia();
            }
        }
    }

    //非全屏时暂停或者移除发现页的视频
    public void pauseOrReleaseVideo(boolean paused) {
        IVideoController controller = getVideoController3();
        // Acts only on a non-fullscreen video whose category is discovery: a true argument pauses
        // it, false releases it.
        if (null == controller || controller.isFullScreen()
                || StringUtils.isEmpty(controller.getCategory())
                || !controller.getCategory().equals("discovery")) {
            return;
        }
        if (paused) {
            controller.pauseVideo();
        } else {
            controller.releaseMedia();
        }
    }


    public void deactivate() {
        // Video is released before the tab is marked hidden, and marking it hidden is what reports
        // the stay time.
        pauseOrReleaseVideo(false);
        setUserVisibleHint(false);
    }

    public void scrollToTop() {
        JSONObject object = new JsonBuilder()
                .put("category_name","discover").build();
        EventTracker.onEvent("click_tab_to_top",object);
        if (mRecycleView != null && layoutManager != null) {
            // When the list is deep, for example first visible at 40, it first jumps to position 5
            // so the smooth scroll to 0 only has to cover a few items.
            if (layoutManager.findFirstVisibleItemPosition() > 6)
                mRecycleView.scrollToPosition(5);
            mRecycleView.smoothScrollToPosition(0);
        }
    }

    /**
     * Holds the header's banner, card list and trend views. It registers itself with BannerHelper
     * while its views are set up, so each onBannerUpdated rebinds both sections; the fragment
     * removes it in onDestroyView through unregisterListener.
     */
    static class HeaderViewHolder implements BannerHelper.BannerRefreshListener {

        @BindView(R.id.adn)
        LinearLayout mFrTrend2;

        @BindView(R.id.vw)
        Banner mBanner;

        @BindView(R.id.vx)
        RecyclerView mCardRecyclerView;

        @BindView(R.id.adp)
        TextView mTvTrendContent;

        @BindView(R.id.ado)
        TextView mTvTrendTitle;

        Context context;
        SquareCardAdapter squareAdapter;

        public HeaderViewHolder(Context context, View rootView, View parentView) {
            this.context = context;
            // Binding must come first because initViews reads the bound fields.
            ButterKnife.bind(this, rootView);
            initViews(rootView,parentView);
        }

        private void bindBanner() {
            // A null or empty banner list hides the banner; otherwise it gets an image loader and
            // the list and is shown.
            List<ComponentBean.ChatBean.BannerListBeanX> banners = BannerHelper.getInstance().getSquareBanners();
            if (banners != null && banners.size() > 0) {
                mBanner.setImageLoader(new MyImageLoader());
                mBanner.a(banners);
                mBanner.a();
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.d();
                mBanner.setVisibility(View.GONE);
            }
        }

        private void bindSquareCards() {
            // The card list is shown only when BannerHelper has at least one module; otherwise it
            // is hidden and the adapter keeps its last items.
            List<ComponentBean.SquareBean.ModuleListBean> cards = BannerHelper.getInstance().getSquareModules();
            if (cards != null && cards.size() > 0) {
                squareAdapter.setItems(cards);
                squareAdapter.notifyDataSetChanged();
                mCardRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mCardRecyclerView.setVisibility(View.GONE);
            }
        }

        public View initViews(View rootView,View mRecycleView){
            // The listener is added before the first bind, so updates that arrive from this point
            // on reach this holder.
            BannerHelper.getInstance().addListener(this);
            bindBanner();
            squareAdapter = new SquareCardAdapter(context, new ArrayList<>());
            // Each card is a quarter of the screen width (shift right by 2), so a 1080 px screen
            // gives 270 px cards; the width is read through the list view's context.
            squareAdapter.setItemWidth(DimensionUtils.getScreenWidth(mRecycleView.getContext()) >> 2);
            mCardRecyclerView.setAdapter(squareAdapter);
            bindSquareCards();
            return rootView;
        }

        @Override
        public void onBannerUpdated() {
            // Rebinds both sections from BannerHelper's current data.
            bindBanner();
            bindSquareCards();
        }

        public void unregisterListener(){
            BannerHelper.getInstance().removeListener(this);
        }
    }


}
