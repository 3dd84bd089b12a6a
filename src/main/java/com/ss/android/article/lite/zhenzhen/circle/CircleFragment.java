/*
 * Shows one circle board's feed in a RecyclerView inside a SmartRefreshLayout, driven by an
 * ImpressionTab presenter built from the board id. The board must be supplied through
 * setCircleBoard before createPresenter and onViewCreated run, because both read it. bindViews
 * registers with EventBus, asks the presenter to refresh, takes the presenter's adapter wrapper
 * with a placeholder header and wires the scroll, touch, refresh and retry listeners. Publish
 * callbacks either requeue a failed post as a draft or insert a new DongtaiBean at the top of the
 * list, and they send tracking events for feed-sourced posts. setViewState switches the
 * StatusLayout between normal and error.
 */
package com.ss.android.article.lite.zhenzhen.circle;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcMarker;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.base.MvpFragment;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.impression.CommentInputView;
import com.ss.android.article.lite.zhenzhen.impression.HeaderFooterAdapter;
import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;
import com.ss.android.article.lite.zhenzhen.impression.tab.UserImpressionTab;
import com.ss.android.article.lite.zhenzhen.impression.mvp.view.ImpressionTabView;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.event.EventTracker;
import com.ss.android.mediamaker.entity.ZZMediaVideoEntity;
import com.ss.android.mediamaker.upload.MediaUploadManager;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.quanquan.R;

public class CircleFragment extends MvpFragment
  implements ImpressionTabView
{
  /**
   * The presenter's wrapper adapter; its header placeholder occupies position 0, so data item n
   * sits at adapter position n + 1.
   */
  private HeaderFooterAdapter mAdapter;

  @BindView(R.id.lg)
  CommentInputView mCommentInputView;
  private CircleBoard mCircleBoard;
  private Context mContext;
  /**
   * Read only by notifyActivityLoaded; while it is false, a ZhenzhenMainActivity2 host is told
   * about the publish.
   */
  private boolean mIsPublishing = false;
  LinearLayoutManager mLayoutManager;
  boolean mAutoRefresh = true;

  @BindView(R.id.a4s)
  ImageView mImgBackBlack;

  @BindView(R.id.a4u)
  ImageView mImgShareBlack;

  @BindView(R.id.a4r)
  LinearLayout mLlTitle;
  private View mPlaceholderView;

  @BindView(R.id.lf)
  RecyclerView mRecycleView;

  @BindView(R.id.a4q)
  View mRefreshFooter;

  @BindView(R.id.a4p)
  View mRefreshHeader;

  @BindView(R.id.mc)
  StatusLayout mStatusLayout;
  /**
   * Together with mTitleHeight, sets the line below which isAtTop treats the first child as fully
   * clear of the bars.
   */
  int mStatusBarHeight;

  @BindView(R.id.a4t)
  TextView mTvTileBlack;
  int mTitleHeight;

  @BindView(R.id.qc)
  SmartRefreshLayout refreshLayout;

  /**
   * The data list and the adapter must change together. Adding at index 0 and then notifying
   * position 1, after the placeholder header, keeps the RecyclerView in step with its data.
   */
  private void insertDongtaiAtTop(DongtaiBean paramDongtaiBean)
  {
    ((ImpressionTab)getPresenter()).getDongtaiList().add(0, paramDongtaiBean);
    this.mAdapter.notifyItemInserted(1);
    ((ImpressionTab)getPresenter()).pauseOrReleaseVideo(false);
  }

  private void notifyActivityLoaded()
  {
    FragmentActivity localActivity = getActivity();
    // Does nothing unless the host is a ZhenzhenMainActivity2.
    if ((!this.mIsPublishing) && ((localActivity instanceof ZhenzhenMainActivity2)))
      ((ZhenzhenMainActivity2)localActivity).onFeedPublished();
  }

  private void initRefreshLayout()
  {
    // Turns on the layout's options and registers four listeners, each built around this fragment.
    this.refreshLayout.c(true);
    this.refreshLayout.d(true);
    this.refreshLayout.f(true);
    this.refreshLayout.e(true);
    this.refreshLayout.a(new RefreshLoadListener(this));
    this.refreshLayout.a(new LoadMoreListener(this));
    this.refreshLayout.a(new ScrollableChecker(this));
    this.refreshLayout.a(new FragmentRefreshListener(this));
  }

  // A 1x1 transparent view used as the list header.
  private void initPlaceholderView()
  {
    LayoutInflater localLayoutInflater = (LayoutInflater)getActivity().getSystemService("layout_inflater");
    // The placeholder is built only if the inflater service is returned; otherwise
    // mPlaceholderView stays null when bindViews passes it to setHeaderView.
    if (localLayoutInflater != null)
    {
      this.mPlaceholderView = new View(getContext());
      this.mPlaceholderView.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
      this.mPlaceholderView.setBackgroundColor(16777215);
    }
  }

  /**
   * Ends the refresh animation after a fixed 500 ms.
   */
  final void scheduleRefresh()
  {
    finishRefreshDelayed(500L);
  }

  final boolean isAtTop()
  {
    boolean atTop = false;
    // findFirstVisibleItemPosition gives -1 when nothing is shown, so the check covers both an
    // empty list and the header at position 0.
    if (this.mLayoutManager.findFirstVisibleItemPosition() <= 0)
    {
      if (this.mRecycleView.getChildCount() == 0)
      {
        atTop = true;
      }
      else
      {
        View localView = this.mRecycleView.getChildAt(0);
        Rect localRect = new Rect();
        localView.getGlobalVisibleRect(localRect);
        // Example: with a 24 px status bar and a 48 px title, the first child's visible top must
        // be at least 72 px on screen to count as at top.
        if (localRect.top >= this.mStatusBarHeight + this.mTitleHeight)
          atTop = true;
      }
    }
    return atTop;
  }

  @Override
  @NonNull
  protected Presenter createPresenter(Context context)
  {
    // Delegates to createAdapter, so a subclass can swap the presenter by overriding that one
    // method.
    return createAdapter(context);
  }

  @Override
  protected void initData()
  {
  }

  @Override
  public void setViewState(int pageStatus)
  {
    // 1 shows normal content, 3 shows the error view with a retry button, and 2 or any other value
    // leaves the status unchanged.
    switch (pageStatus)
    {
    case 2:
    default:
      break;
    case 1:
      this.mStatusLayout.setStatus(Status.NORMAL);
      break;
    case 3:
      this.mStatusLayout.setErrorTitle(getResources().getString(R.string.jq) + "(E)");
      this.mStatusLayout.setErrorViewIcon(com.ss.android.im.R.drawable.error_server_gray);
      this.mStatusLayout.setErrorButton(R.string.jj);
      this.mStatusLayout.setStatus(Status.ERROR);
    }
  }

  @Override
  public void onPublishResult(int paramInt, long paramLong, UgcPost paramUgcPost, UgcMarker paramUgcMarker)
  {
    if (isViewValid())
    {
      // A non-zero result or a missing marker marks the post failed and hands it back to the
      // upload queue as a draft.
      if ((paramInt != 0) || (paramUgcMarker == null))
      {
        paramUgcPost.isFailed = true;
        MediaUploadManager.getInstance().enqueueDraftTask(paramUgcPost);
        return;
      }
      // Only posts tagged "feed" produce the publish_success event.
      if (paramUgcPost.sourceTag.equals("feed"))
        EventTracker.onEvent("publish_success", new JsonBuilder().put("publisher_type", paramUgcPost.sourceName).put("read_permission", Integer.valueOf(paramUgcPost.sortOrder)).put("category_name", "feed").put("is_anonymity", Integer.valueOf(paramUgcPost.postFlags)).put("position", paramUgcPost.sourceUrl).build());
      MediaUploadManager.getInstance().enqueueDraftTask(paramUgcPost);
      if ((paramUgcMarker instanceof DongtaiBean))
      {
        long l1 = paramUgcPost.postId;
        long l2 = this.mCircleBoard.id;
        // The new item is inserted only when the post's postId equals this board's id; otherwise
        // the list is left as is.
        if (l1 == l2)
        {
          insertDongtaiAtTop((DongtaiBean)paramUgcMarker);
          return;
        }
      }
    }
  }

  @Override
  public void onRefreshDelay(long paramLong)
  {
    // The long delay is cast to int for the layout, and the same delay then schedules
    // HideFooterTask.
    this.refreshLayout.e(((int)paramLong));
    new Handler().postDelayed(new HideFooterTask(this), paramLong);
  }

  @Override
  protected void initViews(View paramView)
  {
  }

  @Override
  protected void bindViews(View paramView, Bundle paramBundle)
  {
    EventBus.register(this);
    // Uses the context captured in onCreate.
    this.mLayoutManager = new LinearLayoutManager(this.mContext);
    this.mRecycleView.setLayoutManager(this.mLayoutManager);
    initPlaceholderView();
    ((ImpressionTab)getPresenter()).refreshList();
    this.mAdapter = ((ImpressionTab)getPresenter()).getAdapterWrapper();
    this.mAdapter.setHeaderView(this.mPlaceholderView);
    if (this.mStatusLayout != null)
      this.mStatusLayout.setStatus(Status.LOADING);
    // Below KitKat nothing is added; otherwise the status bar height is added to the existing top
    // padding, e.g. 8 px + 24 px = 32 px.
    int i = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 0 : DimensionUtils.getStatusBarHeight(getActivity());
    this.mStatusBarHeight = i;
    this.mRecycleView.setPadding(this.mRecycleView.getPaddingLeft(), i + this.mRecycleView.getPaddingTop(), this.mRecycleView.getPaddingRight(), this.mRecycleView.getPaddingBottom());
    // Uses the declared layout height, not a measured one, since no measurement is awaited here.
    this.mTitleHeight = this.mLlTitle.getLayoutParams().height;
    this.mRecycleView.setOnTouchListener(new CommentHideTouchListener(this));
    this.mRecycleView.addOnScrollListener(new FeedScrollListener(this));
    this.mRecycleView.setAdapter(this.mAdapter);
    initRefreshLayout();
    this.mStatusLayout.setOnRetryBtnClickListener(new EmptyStatusRetryListener(this));
    this.mCommentInputView.setOnAtClickListener(new AtFriendListener(this));
  }

  /**
   * Must be called before the presenter is created, because createAdapter reads the board id.
   */
  public void setCircleBoard(CircleBoard circleBoard)
  {
    this.mCircleBoard = circleBoard;
  }

  @Override
  public void setAtUser(User user)
  {
    this.mCommentInputView.setAtUser(user);
  }

  @Override
  public void onDongtaiAdded(String paramString, Object paramObject)
  {
    insertDongtaiAtTop((DongtaiBean)paramObject);
  }

  @Override
  public void onPublishDone(String paramString, Object paramObject, boolean paramBoolean)
  {
    if (isViewValid())
    {
      if ((paramObject instanceof ZZMediaVideoEntity))
      {
        int i = ((ZZMediaVideoEntity)paramObject).getPrivacy();
        EventTracker.onEvent("publish_done", new JsonBuilder().put("publisher_type", "video").put("read_permission", Integer.valueOf(i)).build());
      }
      notifyActivityLoaded();
      scrollToTop();
    }
  }

  @Override
  public void setRefreshing(boolean paramBoolean)
  {
    this.refreshLayout.a(paramBoolean);
  }

  @Override
  public void onFeedPosted(boolean paramBoolean, TTPostDraft paramTTPostDraft)
  {
    if (paramTTPostDraft.mPost.sourceTag.equals("feed"))
    {
      JsonBuilder localJsonBuilder = new JsonBuilder().put("publisher_type", paramTTPostDraft.mPost.sourceName).put("read_permission", Integer.valueOf(paramTTPostDraft.mPost.sortOrder)).put("category_name", "feed").put("is_anonymity", Integer.valueOf(paramTTPostDraft.mPost.postFlags)).put("position", paramTTPostDraft.mPost.sourceUrl);
      // school_id is added for posts with postFlags 0, or postFlags 1 together with displayMode 1.
      if ((paramTTPostDraft.mPost.postFlags == 0) || ((paramTTPostDraft.mPost.postFlags == 1) && (paramTTPostDraft.mPost.displayMode == 1)))
      {
        long l = UserInfoManager.getInstance().getUserInfo().school_id;
        localJsonBuilder.put("school_id", Long.valueOf(l));
      }
      EventTracker.onEvent("publish_done", localJsonBuilder.build());
    }
    if (isViewValid())
    {
      notifyActivityLoaded();
      // Runs only while the view is valid, after the tracking event, which is sent regardless.
      MediaUploadManager.getInstance().notifyDraftPost("关注", paramTTPostDraft.mPost);
      this.mRecycleView.smoothScrollToPosition(0);
    }
  }

  @NonNull
  protected ImpressionTab createAdapter(Context context)
  {
    // Builds the presenter for this board's id, so the board must already be set.
    return new UserImpressionTab(context, this.mCircleBoard.id);
  }

  public void finishRefreshDelayed(long paramLong)
  {
    // The layout call is skipped when there is no view, but HideHeaderTask is still posted after
    // the delay.
    if (this.refreshLayout != null)
      this.refreshLayout.d(((int)paramLong));
    new Handler().postDelayed(new HideHeaderTask(this), paramLong);
  }

  public void scrollToTop()
  {
    // Scrolling waits 500 ms and is skipped entirely if there is no RecyclerView.
    if (this.mRecycleView != null)
      this.mRecycleView.postDelayed(new ScrollToTopTask(this), 500L);
  }

  @Override
  public int getChildCount()
  {
    // Reports 0 when the view has not been created or has been torn down.
    return this.mRecycleView != null ? this.mRecycleView.getChildCount() : 0;
  }

  @Override
  public LinearLayoutManager getLayoutManager()
  {
    return this.mLayoutManager;
  }

  public boolean isLastItemVisible()
  {
    boolean visible = false;
    int childCount = this.mLayoutManager.getChildCount();
    int itemCount = this.mLayoutManager.getItemCount();
    int firstVisible = this.mLayoutManager.findFirstVisibleItemPosition();
    // Example: first visible 7 with 3 children reaches 10, so the last item counts as visible for
    // 10 items but not for 11.
    if (firstVisible + childCount < itemCount)
      return visible;
    Log.v("...", "Last Item Wow !");
    visible = true;
    return visible;
  }

  @Override
  protected int getLayout()
  {
    return R.layout.g4;
  }

  @Override
  public boolean onBackPressed()
  {
    KeyboardUtils.hideKeyboard(getActivity());
    ((ImpressionTab)getPresenter()).onPageSelected(8);
    return super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Captured here because bindViews needs it for the layout manager.
    this.mContext = getContext();
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Pairs with the register call in bindViews, so events stop once the view is gone.
    EventBus.unregister(this);
  }

  @Override
  public void onStop()
  {
    super.onStop();
    ((ImpressionTab)getPresenter()).onTabStart();
  }

  @Subscriber
  public void onUpdateNumberEvent(UpdateNumberEvent paramUpdateNumberEvent)
  {
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // The black title bar starts fully transparent and shows the board name as its title.
    this.mLlTitle.setAlpha(0.0F);
    this.mCommentInputView.setCategory(((ImpressionTab)getPresenter()).getAdapterName());
    this.mTvTileBlack.setText(this.mCircleBoard.name);
    this.mImgBackBlack.setOnClickListener(new FragmentBackClickListener(this));
    this.mImgShareBlack.setVisibility(View.INVISIBLE);
    this.mImgShareBlack.setOnClickListener(new FragmentEmptyClickListener(this));
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint can arrive before the presenter exists, hence the null check.
    if (getPresenter() != null)
      ((ImpressionTab)getPresenter()).setTabActive(isVisibleToUser);
  }

  /**
   * Fields are filled by CircleFragment$HeaderViewHolder_ViewBinding from a header layout.
   */
  static class HeaderViewHolder
  {

    @BindView(R.id.aet)
    LinearLayout mFrTrend;

    @BindView(R.id.adn)
    LinearLayout mFrTrend2;

    @BindView(R.id.aeu)
    LinearLayout mLlNewNotice;

    @BindView(R.id.a95)
    NightModeAsyncImageView mImgUserAuthView;

    @BindView(R.id.aev)
    TextView mTvNoticeCount;

    @BindView(R.id.adp)
    TextView mTvTrendContent;

    @BindView(R.id.ado)
    TextView mTvTrendTitle;

    @BindView(R.id.aer)
    View viewPostImg;

    @BindView(R.id.aeq)
    View viewPostText;

    @BindView(R.id.aes)
    View viewPostVideo;
  }
}
