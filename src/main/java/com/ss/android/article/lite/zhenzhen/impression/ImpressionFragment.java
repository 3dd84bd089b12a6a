/*
 * A feed screen that pairs a RecyclerView with a pull-to-refresh container, a status layout and a
 * comment input bar, and leaves list data and loading to an ImpressionTab presenter, which is a
 * FeedTab by default. bindViews sets things up in a fixed order: it inflates the header, asks the
 * presenter to refresh, takes the presenter's adapter wrapper, attaches the header, then installs
 * the touch, scroll, refresh and retry listeners. Publish callbacks and event-bus callbacks then
 * feed back into the screen. Successful posts are inserted at the top of the list, unread notice
 * counts update a banner in the header, and tab visibility reaches the presenter through
 * setUserVisibleHint.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.model.ugc.UgcMarker;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.base.MvpFragment;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.HeadCount;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.impression.tab.FeedTab;
import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;
import com.ss.android.article.lite.zhenzhen.impression.mvp.view.ImpressionTabView;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.event.EventTracker;
import com.ss.android.mediamaker.entity.ZZMediaVideoEntity;
import com.ss.android.mediamaker.upload.MediaUploadManager;
import com.ss.android.publish.send.PostDraftManager;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.quanquan.R;

public class ImpressionFragment extends MvpFragment implements ImpressionTabView {
    /**
     * Captured in onCreate and used by bindViews for the layout manager, so onCreate must run
     * before bindViews.
     */
    private Context appContext;

    @BindView(R.id.lg) CommentInputView mCommentInputView;
    @BindView(R.id.a50) View         mFullscreenMask;
    @BindView(R.id.lf) RecyclerView      mRecycleView;
    @BindView(R.id.mc) StatusLayout      mStatusLayout;
    @BindView(R.id.a4p) View mRefreshHeader;
    @BindView(R.id.a4q) View mRefreshFooter;
    @BindView(R.id.a51) View mStatusBarMask;

    @BindView(R.id.qc) SmartRefreshLayout refreshLayout;

    private HeaderFooterAdapter adapter;

    HeadCount headCount;

    /**
     * Read by refreshMainTab. While it is false, publishing notifies the main activity.
     */
    private boolean redirectDone = false;

    LinearLayoutManager layoutManager;

    View headerView;
    int statusBarHeight;
    int topOffset;

    public ImpressionFragment() {
    }

    boolean pendingFirstLoad = true;

    @NonNull
    protected ImpressionTab createAdapter(Context context) {
        return new FeedTab(context);
    }

    @NonNull
    @Override
    protected Presenter createPresenter(final Context context) {
        return createAdapter(context);
    }

    @Override
    public void setViewState(int state) {
        switch (state) {
            case 1:
                mStatusLayout.setStatus(Status.NORMAL);
                break;
            case 2:

                break;
            case 3: {
                mStatusLayout.setErrorTitle(getResources().getString(R.string.jq) + "(E)");
                mStatusLayout.setErrorViewIcon(com.ss.android.im.R.drawable.error_server_gray);
                mStatusLayout.setErrorButton(R.string.jj);
                mStatusLayout.setStatus(Status.ERROR);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onPublishResult(int errorCode, long postId, UgcPost post, UgcMarker result) {
        if (isViewValid()) {
            if (errorCode == 0 && result != null) {
                if (post.sourceTag.equals("feed")) {
                    EventTracker.onEvent("publish_success", new JsonBuilder().put("publisher_type", post.sourceName)
                            .put("read_permission", post.sortOrder).put("category_name", "feed")
                            .put("is_anonymity", post.postFlags).put("position", post.sourceUrl).build());
                }
                PostDraftManager.getInstance().updateDraft(post);
                if (result instanceof DongtaiBean) {
                    insertDongtai((DongtaiBean) result);
                }
            } else {
                post.isFailed = true;
                PostDraftManager.getInstance().updateDraft(post);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.gg;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void bindViews(View rootView, Bundle savedInstanceState) {

        Presenter presenter = getPresenter();
        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view.
        EventBus.register(this);
        layoutManager = new LinearLayoutManager(appContext);
        mRecycleView.setLayoutManager(layoutManager);
        // Must run before setHeaderView below, because it creates headerView. If no inflater is
        // found, headerView stays null.
        addHeaderView();
        ((ImpressionTab) presenter).refreshList();
        this.adapter = ((ImpressionTab) presenter).getAdapterWrapper();
        this.adapter.setHeaderView(headerView);
        mCommentInputView.setCategory(((ImpressionTab) presenter).getAdapterName());
        if (mStatusLayout != null) {
            mStatusLayout.setStatus(Status.LOADING);
        }
        // Before KitKat the mask gets zero height. From KitKat on it matches the status bar height
        // reported by DimensionUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = DimensionUtils.getStatusBarHeight(getActivity());
        } else {
            statusBarHeight = 0;
        }
        topOffset = 0;
        ViewGroup.LayoutParams params = mStatusBarMask.getLayoutParams();
        params.height = statusBarHeight;
        mStatusBarMask.setLayoutParams(params);

        mRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(getActivity());
                // Returning false leaves the event unconsumed, so the list still scrolls after the
                // keyboard is hidden.
                return false;
            }
        });
        mRecycleView.addOnScrollListener(new ImpressionScrollListener(this));
        mRecycleView.setAdapter(this.adapter);

        initRefreshLayout();

        mStatusLayout.setOnRetryBtnClickListener(new RetryClickListener(this));
        mCommentInputView.setOnAtClickListener(new AtFriendClickListener(this));
    }


    /**
     * Registers the refresh, load-more, state and content-check listeners on the refresh layout.
     * Each listener holds this fragment.
     */
    private void initRefreshLayout() {
        refreshLayout.c(true);//是否启用下拉刷新功能
        refreshLayout.d(true);
        refreshLayout.f(true);//是否启用刷新，在视图从底部滚动回到顶部的时候
        refreshLayout.e(true);//是否启用上拉加载功能
        refreshLayout.a(new ImpressionRefreshListener(this));//刷新监听
        refreshLayout.a(new ImpressionLoadMoreListener(this));//加载更多监听
        refreshLayout.a(new ImpressionRefreshStateListener(this));
        refreshLayout.a(new ContentCheckListener(this));
    }

    private void addHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflated with the list as parent so it gets the right layout params, but it is not
            // attached to the list. The adapter shows it through setHeaderView instead.
            headerView = inflater.inflate(R.layout.k3, mRecycleView, false);

            HeaderViewHolder holder = new HeaderViewHolder(headerView);

            loadHeaderCount();
            // Inserts the presenter's publish view at child index 1 of mFrTrend, at full width and
            // wrapped height.
            holder.mFrTrend.addView(((ImpressionTab) getPresenter()).getPublishView(), 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    final void loadHeaderCount() {
        ZhenZhenAPiService.getZhenzhenApi().getHeaderCount().enqueue(new HeadCountCallback(this));
    }


    @Override
    public void setAtUser(User at) {
        mCommentInputView.setAtUser(at);
    }



    @Override
    public void setRefreshing(boolean flag) {
        refreshLayout.a(flag);
    }

    @Override
    public void onFeedPosted(boolean status, final TTPostDraft postDraft) {
        // The event is tracked before the isViewValid check, so it is still sent after the view
        // has gone.
        if (postDraft.mPost.sourceTag.equals("feed")) {
            JsonBuilder builder = new JsonBuilder().put("publisher_type", postDraft.mPost.sourceName)
                    .put("read_permission", postDraft.mPost.sortOrder).put("category_name", "feed")
                    .put("is_anonymity", postDraft.mPost.postFlags).put("position", postDraft.mPost.sourceUrl);
            // school_id is added when postFlags is 0, or when postFlags is 1 and displayMode is 1.
            // With postFlags 1 and any other displayMode, school_id is left out.
            if (postDraft.mPost.postFlags == 0 || (postDraft.mPost.postFlags == 1 && postDraft.mPost.displayMode == 1)) {
                builder.put("school_id", UserInfoManager.getInstance().getCurrentUser().school_id);
            }
            EventTracker.onEvent("publish_done", builder.build());
        }
        if (isViewValid()) {
            refreshMainTab();
            MediaUploadManager.getInstance().notifyDraftPost("关注", postDraft.mPost);
            mRecycleView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onPublishDone(String bizId, Object postData, boolean postResult) {
        if (isViewValid()) {
            if (postData instanceof ZZMediaVideoEntity) {
                int privacy = ((ZZMediaVideoEntity) postData).getPrivacy();
                EventTracker.onEvent("publish_done", new JsonBuilder().put("publisher_type", "video").
                        put("read_permission", privacy).build());
            }
            refreshMainTab();
            scrollToTopDelayed();
        }
    }

    /**
     * Notifies the main activity only when redirectDone is false and the host is a
     * ZhenzhenMainActivity2. Any other host is skipped.
     */
    private void refreshMainTab() {
        FragmentActivity activity = getActivity();
        if (!redirectDone && activity instanceof ZhenzhenMainActivity2) {
            ((ZhenzhenMainActivity2)activity).onFeedPublished();
        }
    }

    @Override
    public void onDongtaiAdded(String bizId, Object postData) {
        // Callers must pass a DongtaiBean, because the unchecked cast throws ClassCastException
        // for any other payload.
        insertDongtai((DongtaiBean) postData);
    }

    private void insertDongtai(final DongtaiBean entity) {
        ((ImpressionTab) getPresenter()).getDongtaiList().add(0, entity);
        // The entity goes into list index 0 but is reported at adapter position 1. This matches
        // the one header view set on the adapter in bindViews.
        adapter.notifyItemInserted(1);
        ((ImpressionTab) getPresenter()).pauseOrReleaseVideo(false);
    }

    /**
     * Binds the header's views by id and sets click listeners on the three post buttons. Each new
     * holder binds again and replaces those listeners on the same header view.
     */
    static class HeaderViewHolder {
        @BindView(R.id.aeq) View viewPostText;
        @BindView(R.id.aer) View viewPostImg;
        @BindView(R.id.aes) View viewPostVideo;
        @BindView(R.id.ado) TextView mTvTrendTitle;
        @BindView(R.id.adp) TextView mTvTrendContent;
        @BindView(R.id.aet) LinearLayout mFrTrend;
        @BindView(R.id.adn) LinearLayout mFrTrend2;
        @BindView(R.id.aeu) LinearLayout mLlNewNotice;
        @BindView(R.id.a95) NightModeAsyncImageView mImgUserAuthView;
        @BindView(R.id.aev) TextView mTvNoticeCount;

        public HeaderViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);

            viewPostText.setOnClickListener(new BottomRightOpenListener(this, rootView));
            viewPostImg.setOnClickListener(new BottomRightLaunchListener(this, rootView));
            viewPostVideo.setOnClickListener(new FeedLaunchListener(this, rootView));
        }
    }



    /**
     * Passes the delay, narrowed to int, to the refresh layout, then posts HideFooterTask after
     * the same delay. The Handler is tied to the calling thread's looper, so this must be called
     * from a looper thread such as the main thread.
     */
    public void onLoadMoreDelay(long delay) {
        if (refreshLayout != null) {
            refreshLayout.d((int) delay);
        }
        new Handler().postDelayed(new HideFooterTask(this), delay);
    }

    @Override
    public void onRefreshDelay(long delay) {
        // refreshLayout is used here without a null check, so this must run only while the views
        // are bound.
        refreshLayout.e((int) delay);
        new Handler().postDelayed(new HideHeaderTask(this), delay);
    }



    public void scrollToTopDelayed() {
        if (mRecycleView != null) {
            // ScrollToTopTask runs 500 ms later on the list's own queue. Nothing is posted once
            // the list reference has been cleared.
            mRecycleView.postDelayed(new ScrollToTopTask(this), 500);
        }
    }




    @Override
    public int getChildCount(){
        return mRecycleView != null ? mRecycleView.getChildCount() : 0;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * first is -1 when nothing is laid out and 0 when the first item is showing, so both cases go
     * on to the child check. Example: with topOffset 0, a first child whose visible rect top is at
     * y 0 or below counts as being at the top. A first visible position of 3 returns false at
     * once.
     */
    final boolean isListAtTop() {
        int first = layoutManager.findFirstVisibleItemPosition();
        boolean is = false;
        if (first <= 0) {
            if (mRecycleView.getChildCount() == 0) {
                is = true;
            } else {
                View view = mRecycleView.getChildAt(0);
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (rect.top >= topOffset)
                    is = true;
            }
        }
        return is;
    }

    /**
     * Returns true when the visible children reach the end of the data. Example: 5 children
     * starting at position 10 with 15 items gives 5 + 10 = 15 >= 15, so the result is true. With
     * 16 items the result is false.
     */
    public boolean isLastItemVisible() {
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();

        if ((childCount + layoutManager.findFirstVisibleItemPosition()) >= itemCount) {
            Log.v("...", "Last Item Wow !");
            return true;
        }

        return false;

    }



    public void scrollListToTop(){
        EventTracker.onEvent("click_tab_to_top", new JsonBuilder().put("category_name", "feed").build());
        if (mRecycleView != null && layoutManager != null) {
            // From far down the list, jumping first to position 5 keeps the smooth scroll short.
            // At first visible position 40 it jumps to 5 and then animates the remaining rows. At
            // position 6 or less it animates the whole way.
            if (layoutManager.findFirstVisibleItemPosition() > 6) {
                mRecycleView.scrollToPosition(5);
            }
            mRecycleView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void initData() {

    }

    public void onShow() {
        setUserVisibleHint(true);
    }

    /**
     * Video is paused or released before the tab is marked inactive through setUserVisibleHint.
     */
    public void onHide() {
        if(getPresenter()!=null){
            ((ImpressionTab) getPresenter()).pauseOrReleaseVideo(false);
        }

        setUserVisibleHint(false);
    }

    @Override
    public boolean onBackPressed() {
        KeyboardUtils.hideKeyboard(getActivity());
        ((ImpressionTab) getPresenter()).onPageSelected(8);
        return super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.unregister(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        ((ImpressionTab) getPresenter()).onTabStart();
    }

    @Subscriber
    public void onUpdateNumberEvent(UpdateNumberEvent event) {
        // Does nothing until addHeaderView has inflated the header. It also does nothing when the
        // event or its count bean is missing.
        if (event != null && event.mCountNumberBean != null && headerView != null) {
            // A new holder binds the same header views again, so the updates below land on the
            // header that is already shown in the list.
            HeaderViewHolder holder = new HeaderViewHolder(headerView);

            // A missing notice or a count of 0 hides the banner. Otherwise a count such as 3 is
            // tracked and formatted into the banner text, along with the last sender image and a
            // click listener.
            if (event.mCountNumberBean.notice != null && event.mCountNumberBean.notice.num != 0) {

                //未读数
                EventTracker.onEvent("notify_show", new JsonBuilder().put("notify_num", event.mCountNumberBean.notice.num).build());
                holder.mLlNewNotice.setVisibility(View.VISIBLE);
                holder.mLlNewNotice.setOnClickListener(new NotifyClickListener(this, holder, event));
                holder.mImgUserAuthView.setUrl(event.mCountNumberBean.notice.last_img_url);
                holder.mTvNoticeCount.setText(String.format("%d条新消息", event.mCountNumberBean.notice.num));

            } else {
                holder.mLlNewNotice.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Guarded because this can be called before the presenter exists.
        if(getPresenter() != null)
            ((ImpressionTab) getPresenter()).setTabActive(isVisibleToUser);
    }

}
