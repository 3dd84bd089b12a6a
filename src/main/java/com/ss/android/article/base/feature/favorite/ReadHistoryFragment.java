/*
 * Shows the reading history as a paged feed list of type 8, and hides it behind a login container
 * while the account is logged out. queryData sends a "read" query tagged with requestId, and
 * onQueryResult replaces or appends items depending on firstPage. Reloads come from scrolling to
 * the end of the list and from onResume on the first resume or after a login change;
 * pull-to-refresh is turned off. The fragment registers with AccountManager while its view exists,
 * and onResult switches between the login container and the list; tapping the empty hint starts
 * login.
 */
package com.ss.android.article.base.feature.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ss.android.account.AccountManager;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.feature.app.FeedItemUtils;
import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;
import com.ss.android.article.base.feature.feed.activity.ArticleListFragment;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryCallback;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryHandler;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryObj;
import com.ss.android.article.base.feature.feed.presenter.FeedQuery;
import com.ss.android.article.base.feature.feedlist.FeedListAdapter;
import com.ss.android.article.base.feature.feedlist.FeedPageCallback;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.feature.share.ShareHelper;
import com.ss.android.article.base.utils.FeedUtils;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.model.BaseItem;
import com.ss.android.model.ItemType;
import com.ss.android.ui.res.Ids;
import com.ss.android.ui.res.Layouts;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadHistoryFragment extends ArticleListFragment
  implements ResultCallback, FeedPageCallback, ArticleQueryCallback
{
  protected TextView emptyHintView;
  /**
   * Set to 1 while a detail page opened from this list is showing, so onResume does not reload
   * when it returns.
   */
  private int detailOpened;
  /**
   * Below 0 until onResume's first reload sets it to 0; onCreate resets it to -1, so each new
   * instance loads once on resume.
   */
  protected long lastRefreshTime = -1L;
  /**
   * True when the next reply should replace the list rather than be appended.
   */
  protected boolean firstPage = true;
  /**
   * Cleared by the first query made on an empty list.
   */
  protected boolean firstQuery = true;
  protected View noDataContainer;
  /**
   * Login state at the last load. onResume reloads when the current state differs.
   */
  private boolean loggedIn = false;
  protected String tag;
  protected TextView loginButton;
  protected final ArticleQueryHandler queryPresenter = new ArticleQueryHandler(this);
  /**
   * Incremented by every query that is sent. Replies with any other id are ignored.
   */
  protected int requestId;

  /**
   * Shared with ReadHistoryLoginListener, which starts login through it.
   */
  final AccountManager accountManager = AccountManager.getInstance();

  private boolean shouldSkipScroll()
  {
    // Always false, so the failure branch has no scroll step and a non-empty first page always
    // scrolls to the top.
    return false;
  }

  @Override
  public int contextType()
  {
    return 0;
  }

  @Override
  protected void doHandleItemClick(int position, FeedItem item, View view, boolean viewComments, boolean showWriteCommentDialog)
  {
    // Stores the list and the clicked position under list type 8 and opens the detail page with
    // request code 110.
    if (!this.mData.isEmpty())
    {
      FragmentActivity activity = getActivity();
      if ((activity != null) && (item != null))
      {
        this.mListData.selection = position;
        this.mListData.items = this.mData;
        this.mAppData.putFeedListData(8, null, this.mListData);
        this.detailOpened = 1;
        FeedUtils.isItemFavored = true;
        Intent intent = new Intent();
        intent.putExtra("tag", this.tag);
        intent.putExtra("list_type", 8);
        intent.putExtra("view_comments", viewComments);
        intent.putExtra("show_write_comment_dialog", showWriteCommentDialog);
        startActivityForResult(ServiceRouter.getService(ArticleDetailActivity.class).getDetailIntent(activity, intent.getExtras()), 110);
      }
    }
  }

  @Override
  public String getCategoryName()
  {
    return "read_history";
  }

  @Override
  protected String getListCategory()
  {
    return null;
  }

  @Override
  protected int getListType()
  {
    return 8;
  }

  @Override
  protected boolean getRemoveDislikedItem()
  {
    return false;
  }

  @Override
  protected int getViewLayout()
  {
    return Layouts.read_history_fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    // Same helper and adapter setup as the favorites tab, but with list type 8 and pull-to-refresh
    // disabled. A logged-out user sees the login container in place of both the list and the empty
    // view.
    super.onActivityCreated(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null)
      this.tag = arguments.getString("tag");
    if (StringUtils.isEmpty(this.tag))
      this.tag = "news";
    this.mArticleActionHelper = new ArticleActionHelper(this.mContext, null, null);
    this.mDetailHelper = new com.ss.android.article.base.feature.detail.presenter.DetailHelper(getActivity(), ItemType.ARTICLE, this.queryPresenter, this.mArticleActionHelper, "xiangping");
    this.mArticleShareHelper = new ShareHelper(getActivity(), this.mArticleActionHelper, this.mDetailHelper, 201);
    this.mArticleShareHelper.setCategory("__favor__");
    FragmentActivity activity = getActivity();
    this.mAdapter = new FeedListAdapter(activity, this, this.mNetworkMonitor, this.mRootView, this, 8, this.mDiggAnimationView, this.mArticleActionHelper, this.mArticleShareHelper, this.mDetailHelper, "__favor__");
    registerLifeCycleMonitor(this.mAdapter);
    this.mAdapter.removeAnimator(this.mListView);
    this.mListView.setRecyclerListener(this.mAdapter);
    this.mListView.setAdapter(this.mAdapter);
    this.mPullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
    this.mPullRefreshList.setGravity(Gravity.TOP);
    this.mPullRefreshList.setOnRefreshListener(new BaseListRefreshListener(this));
    this.mIsLoading = false;
    this.loggedIn = this.accountManager.isLogin();
    if (!this.loggedIn)
    {
      this.noDataContainer.setVisibility(View.VISIBLE);
      DimensionUtils.setViewVisibility(this.mNoDataView, View.GONE);
      this.mPullRefreshList.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Forces a load on the first resume of this instance.
    this.lastRefreshTime = -1L;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The empty hint, login container and login button come from the read history layout.
    this.emptyHintView = ((TextView)view.findViewById(Ids.empty_hint));
    this.noDataContainer = view.findViewById(Ids.no_data_container);
    this.loginButton = ((TextView)view.findViewById(Ids.login_button));
    this.emptyHintView.setOnClickListener(new ReadHistoryLoginListener(this));
    // Removed in onDestroyView, which ties the registration to the life of the view.
    this.accountManager.addListener(this);
    return view;
  }

  @Override
  public void onDeleteFavorClick(FeedItem item)
  {
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    this.accountManager.removeListener(this);
  }

  @Override
  protected void onEvent(String label)
  {
    EventLogger.onEvent(getActivity(), "read_history", label);
  }

  @Override
  protected void onEvent(String label, BaseItem item)
  {
    // Logs only for items with a positive group id, adding the item id and aggregation type as
    // extra JSON.
    if ((item != null) && (item.groupId > 0L))
    {
      JSONObject extra = new JSONObject();
      try
      {
        extra.put("item_id", item.itemId);
        extra.put("aggr_type", item.itemType);
      }
      catch (JSONException e)
      {
      }
      EventLogger.onEvent(getActivity(), "read_history", label, item.groupId, 0L, extra);
    }
  }

  @Override
  public void onQueryResult(boolean success, ArticleQueryObj query)
  {
    // Same reply handling as the favorites tab, keyed by the latest requestId, but with no count
    // clamping and no scroll targets.
    if ((isViewValid()) && (query != null) && (query.reqId == this.requestId))
    {
      this.mFooter.hide();
      this.mIsLoading = false;
      if (!success)
      {
        showNotify(getString(TTUtils.getErrorMessageRes(query.error)), true);
        if (this.firstPage)
        {
          this.mPullRefreshList.onRefreshComplete();
          this.firstPage = false;
        }
        refreshList();
        if (!this.mData.isEmpty())
          shouldSkipScroll();
      }
      else
      {
        List<FeedItem> filteredList = this.mAppData.filterItems(query.data);
        boolean scrollToTop;
        List<FeedItem> newItems;
        boolean reloadNow;
        if (this.firstPage)
        {
          this.mListData.minCursor = 0L;
          this.mData.clear();
          newItems = FeedItemUtils.mergeNewItems(this.mData, filteredList);
          this.firstPage = false;
          if (!query.fromLocal)
            this.mListData.hasMore = query.hasMore;
          if (newItems.isEmpty())
            this.mListData.hasMoreLocal = false;
          // A network reply to the very first query that asks for a reload triggers one more
          // first-page query below, if the network is available.
          reloadNow = (!query.fromLocal) && (query.firstQuery) && (query.needReload);
          this.mAdsAppItem = query.adsAppItem;
          if (query.adsAppItem != null)
            showNotify(this.mAdsAppItem, false);
          this.mPullRefreshList.onRefreshComplete();
          scrollToTop = true;
        }
        else
        {
          if (!query.fromLocal)
            this.mListData.hasMore = query.hasMore;
          newItems = FeedItemUtils.mergeNewItems(this.mData, filteredList);
          if (newItems.isEmpty())
          {
            if (query.fromLocal)
              this.mListData.hasMoreLocal = false;
          }
          else
          {
            this.mListData.hasMoreLocal = true;
          }
          reloadNow = false;
          scrollToTop = false;
        }
        if (!newItems.isEmpty())
          this.mData.addAll(newItems);
        // minCursor follows the same rules as in the favorites tab, but queryData here pages by
        // the last item's cursorTime instead.
        if ((query.minCursor > 0L) && ((this.mListData.minCursor <= 0L) || (this.mListData.minCursor > query.minCursor)))
          this.mListData.minCursor = query.minCursor;
        else
          this.mListData.minCursor = Math.max(0L, this.mListData.minCursor - 1L);
        refreshList();
        // Because shouldSkipScroll is always false, a first-page reply with data always scrolls to
        // the top.
        if ((!this.mData.isEmpty()) && (!shouldSkipScroll()) && (scrollToTop))
          this.mListView.setSelection(0);
        if ((reloadNow) && (NetworkInfoUtils.isNetworkAvailable(this.mContext)))
        {
          this.firstPage = true;
          queryData();
        }
      }
    }
  }

  @Override
  public void onQueryStart(ArticleQueryObj query)
  {
  }

  @Override
  public void onResult(boolean success, int code)
  {
    // Account callbacks can arrive when the views do not exist; in that case nothing changes.
    if ((this.noDataContainer != null) && (this.mPullRefreshList != null))
    {
      // Logged in shows the list; logged out shows the login container and hides both the list and
      // the empty view. Any reload is left to onResume, which compares loggedIn.
      if (this.accountManager.isLogin())
      {
        this.noDataContainer.setVisibility(View.GONE);
        this.mPullRefreshList.setVisibility(View.VISIBLE);
      }
      else
      {
        this.noDataContainer.setVisibility(View.VISIBLE);
        DimensionUtils.setViewVisibility(this.mNoDataView, View.GONE);
        this.mPullRefreshList.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    int position = refreshList(-1, false);
    // Reloads on the first resume or after a login change, unless a query is running or a detail
    // page has just returned.
    if ((!this.mIsLoading) && ((this.lastRefreshTime < 0L) || (this.loggedIn != this.accountManager.isLogin())) && (this.detailOpened != 1))
    {
      this.lastRefreshTime = 0L;
      this.firstPage = true;
      this.loggedIn = this.accountManager.isLogin();
      queryData();
    }
    this.detailOpened = 0;
    setSelectionFromTop(position);
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    if (this.mAdapter != null)
      this.mAdapter.dispatchScrolling(false);
    if ((!this.mIsLoading) && (!this.mData.isEmpty()) && (totalItemCount > 1) && (totalItemCount == firstVisibleItem + visibleItemCount))
      queryData();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    // Passes the stop on to the empty view when it exists.
    if (this.mNoDataView != null)
      this.mNoDataView.onStop();
  }

  @Override
  public void onViewScrollChanged(int left, int top, int oldLeft, int oldTop)
  {
    super.onViewScrollChanged(left, top, oldLeft, oldTop);
    if (this.mAdapter != null)
      this.mAdapter.dispatchScrolling(false);
  }

  @Override
  protected void queryData()
  {
    // An empty list always restarts from the first page.
    if (this.mData.isEmpty())
    {
      this.firstPage = true;
      if (this.firstQuery)
        this.firstQuery = false;
    }
    // There is no local fallback: paging stops as soon as the server reports no more pages, and
    // any refresh in progress is ended.
    if ((!this.firstPage) && (!this.mListData.hasMore))
    {
      this.mPullRefreshList.onRefreshComplete();
      return;
    }
    long cursorTime;
    if (!this.firstPage)
    {
      // The next page starts from the last item's cursorTime. A value of 0 or less ends paging and
      // clears both more-flags without sending a request.
      if (!this.mData.isEmpty())
        cursorTime = this.mData.get(this.mData.size() - 1).cursorTime;
      else
        cursorTime = 0L;
      if (cursorTime <= 0L)
      {
        this.mListData.hasMore = false;
        this.mListData.hasMoreLocal = false;
        return;
      }
    }
    else
    {
      cursorTime = 0L;
    }
    // A new requestId makes the replies to any earlier query stale.
    this.requestId = (1 + this.requestId);
    this.mIsLoading = true;
    hideNoDataView();
    if ((!this.mData.isEmpty()) && (!this.firstPage))
      this.mFooter.showLoading();
    else
      this.mFooter.hide();
    if (this.firstPage)
      this.mPullRefreshList.i();
    // Sends the cursor with 20 and list type 8, tagged with query type "read"; first pages send
    // cursor 0.
    ArticleQueryObj query = new ArticleQueryObj(this.requestId, cursorTime, 20, 8);
    query.setQueryType("read");
    new FeedQuery(this.mContext, this.queryPresenter, query).start();
  }

  @Override
  protected void refreshListHook()
  {
    // The empty view is shown only to logged-in users; when logged out, the login container stands
    // in for it.
    if (this.mData.isEmpty())
    {
      if (this.accountManager.isLogin())
        showNoDataView();
    }
    else
    {
      hideNoDataView();
    }
  }

  @Override
  public void showNoDataView()
  {
    // Suppressed while the login container is visible.
    if (this.noDataContainer.getVisibility() != View.VISIBLE)
      super.showNoDataView();
  }
}
