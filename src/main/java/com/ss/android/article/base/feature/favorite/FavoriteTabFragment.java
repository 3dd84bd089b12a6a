/*
 * Shows the user's favorited articles as a paged feed list. queryData starts a FeedQuery, and the
 * reply comes back to onQueryResult through the ArticleQueryHandler built on this fragment. Each
 * request bumps requestId, so only the reply to the latest request is applied. firstPage decides
 * whether a reply replaces the list or is appended to it, and minCursor carries the paging
 * position between calls. Reloads come from the pull-to-refresh listener, from scrolling to the
 * end of the list, and from onResume when the last favorite time or the login state has changed.
 * Opening an item records detailOpened and selectedItem, which onActivityResult uses to drop an
 * unfavored item or to set a scroll target.
 */
package com.ss.android.article.base.feature.favorite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.feature.app.FeedItemUtils;
import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;
import com.ss.android.article.base.feature.feed.activity.ArticleListFragment;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryCallback;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryHandler;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryObj;
import com.ss.android.article.base.feature.feed.presenter.FeedListData;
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
import com.ss.android.theme.NightModeResources;
import com.ss.android.ui.res.Colors;
import com.ss.android.ui.res.Layouts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteTabFragment extends ArticleListFragment
  implements FeedPageCallback, ArticleQueryCallback
{
  /**
   * Set to 1 while a detail page opened from this list is showing. onResume skips its reload check
   * while the value is 1 and then resets it to 0.
   */
  private int detailOpened;
  protected String tag;
  /**
   * Last favorite time from app data that this list was loaded for. It starts at -1, so any
   * different stored time triggers a reload in onResume.
   */
  protected long lastFavorTime = -1L;
  /**
   * True when the next reply should replace the list rather than be appended. queryData, the
   * refresh listener, onResume and a reload request set it; onQueryResult clears it.
   */
  protected boolean firstPage = true;
  public FeedItem selectedItem;
  /**
   * Cleared by the first query made on an empty list, so only that one query is sent with its
   * first-query flag set.
   */
  private boolean firstQuery = true;
  private View rootView;
  /**
   * Favorite time to scroll to after the next accepted reply. A value of -1 means there is no
   * target, and onQueryResult resets it to -1 after each accepted reply.
   */
  private long scrollTargetTime = -1L;
  /**
   * Login state this list was loaded for. onResume reloads when the current state differs.
   */
  private boolean lastLoginState = false;
  /**
   * Receives the query callbacks for this fragment and is also passed to the DetailHelper.
   */
  protected final ArticleQueryHandler queryPresenter = new ArticleQueryHandler(this);
  /**
   * Incremented by every query that is actually sent. Replies carrying any other id are ignored.
   */
  protected int requestId;

  // Selects the item whose favorite time is closest to the pending scroll target.
  private boolean scrollToTarget()
  {
    // Returns false when no target is set, so onQueryResult can fall back to scrolling to the top.
    if (this.scrollTargetTime > 0L)
    {
      // Starts at Long.MAX_VALUE so the first item with an article always becomes the candidate.
      // For example, target 100 with times 90 and 120 gives diffs 10 and 20, so index 0 is chosen;
      // the strict comparison keeps the earlier index on ties.
      long minDiff = 9223372036854775807L;
      int targetIndex = -1;
      for (int index = 0; index < this.mData.size(); index++)
      {
        FeedItem item = this.mData.get(index);
        if ((item != null) && (item.article != null))
        {
          long diff = Math.abs(this.scrollTargetTime - item.article.favoriteTime);
          if (minDiff > diff)
          {
            minDiff = diff;
            targetIndex = index;
          }
        }
      }
      // Header views come before the data rows, so their count is added to the data index.
      this.mListView.setSelection(this.mListView.getHeaderViewsCount() + targetIndex);
      return true;
    }
    return false;
  }

  @Override
  public int contextType()
  {
    return 0;
  }

  /**
   * Before opening the detail page with request code 110, stores the whole list and the clicked
   * position in app data under list type 2. FeedUtils.isItemFavored is set to true first, and
   * onActivityResult reads it back to tell whether the item was unfavored.
   */
  @Override
  protected void doHandleItemClick(int position, FeedItem item, View view, boolean viewComments, boolean showWriteCommentDialog)
  {
    if ((this.mData != null) && (!this.mData.isEmpty()))
    {
      FragmentActivity activity = getActivity();
      if ((activity != null) && (item != null))
      {
        onEvent("detail");
        this.mListData.selection = position;
        this.mListData.items = this.mData;
        this.mAppData.putFeedListData(2, null, this.mListData);
        this.detailOpened = 1;
        // Taken from mData by position rather than from the passed item; this is the exact
        // reference onActivityResult removes.
        this.selectedItem = this.mData.get(position);
        FeedUtils.isItemFavored = true;
        Intent intent = new Intent();
        intent.putExtra("tag", this.tag);
        intent.putExtra("list_type", 2);
        intent.putExtra("view_comments", viewComments);
        intent.putExtra("show_write_comment_dialog", showWriteCommentDialog);
        startActivityForResult(ServiceRouter.getService(ArticleDetailActivity.class).getDetailIntent(activity, intent.getExtras()), 110);
      }
    }
  }

  @Override
  public String getCategoryName()
  {
    return "favorite_tab";
  }

  @Override
  protected String getListCategory()
  {
    return null;
  }

  /**
   * List type 2 is also the key for the feed list data in app data, the adapter's type and the
   * list_type extra of the detail intent.
   */
  @Override
  protected int getListType()
  {
    return 2;
  }

  @Override
  protected boolean getRemoveDislikedItem()
  {
    return false;
  }

  @Override
  protected int getViewLayout()
  {
    return Layouts.favorite_fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    // Builds the action, detail and share helpers and the list adapter, then attaches the refresh
    // listener. The adapter needs rootView, which onCreateView set; the tag argument falls back to
    // "news" when missing or empty.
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
    this.mAdapter = new FeedListAdapter(activity, this, this.mNetworkMonitor, this.rootView, this, 2, this.mDiggAnimationView, this.mArticleActionHelper, this.mArticleShareHelper, this.mDetailHelper, "__favor__");
    registerLifeCycleMonitor(this.mAdapter);
    this.mAdapter.removeAnimator(this.mListView);
    this.mListView.setRecyclerListener(this.mAdapter);
    this.mListView.setAdapter(this.mAdapter);
    this.mPullRefreshList.setOnRefreshListener(new FavoriteRefreshListener(this));
    this.mIsLoading = false;
    // Recorded so that onResume can reload when the login state changes.
    this.lastLoginState = this.mSpipe.isLogin();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == 110)
    {
      // The item is dropped when it was unfavored on the detail page.
      if ((this.detailOpened == 1) && (!FeedUtils.isItemFavored))
      {
        this.mData.remove(this.selectedItem);
        this.mAdapter.setItems(this.mData);
      }
      // On RESULT_OK, takes the selected item time stored for list type 2 as the scroll target,
      // but only when the last favorite time has moved since this list was loaded. The next
      // accepted query reply uses the target and then clears it.
      if (resultCode == Activity.RESULT_OK)
      {
        FeedListData listData = this.mAppData.getFeedListData(2, (String)null);
        if ((listData != null) && (this.mAppData.getLastFavorTime() != this.lastFavorTime))
          this.scrollTargetTime = listData.selectedItemTime;
      }
    }
    else
    {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Kept for the adapter built in onActivityCreated.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    return this.rootView;
  }

  @Override
  protected void onDayNightThemeChanged(Resources resources, boolean nightMode)
  {
    super.onDayNightThemeChanged(resources, nightMode);
    if (this.mListView != null)
      this.mListView.setBackgroundColor(resources.getColor(NightModeResources.getColorRes(Colors.list_background, nightMode)));
  }

  @Override
  public void onDeleteFavorClick(FeedItem item)
  {
    // Only the shown list changes here; this method sends no request.
    if (!this.mData.isEmpty())
    {
      this.mData.remove(item);
      refreshList();
    }
  }

  @Override
  protected void onEvent(String label)
  {
    EventLogger.onEvent(getActivity(), "favorite_tab", label);
  }

  @Override
  protected void onEvent(String label, BaseItem item)
  {
    // Logs only for items with a positive group id, adding the item id and aggregation type as
    // extra JSON. If a put fails, the event is still sent with the fields added so far.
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
      EventLogger.onEvent(getActivity(), "favorite_tab", label, item.groupId, 0L, extra);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden)
  {
    super.onHiddenChanged(hidden);
    if (hidden)
    {
      // When the tab is hidden, also records the current time as the favorite tab's leave time in
      // app data.
      this.mAdapter.setNightMode(false);
      this.mAppData.setFavorTabLeaveTime(System.currentTimeMillis());
    }
  }

  @Override
  public void onQueryResult(boolean success, ArticleQueryObj query)
  {
    // Applies a reply only while the view is valid and the reply's reqId equals the latest
    // requestId, so replies to earlier queries are dropped.
    if ((isViewValid()) && (query != null) && (query.reqId == this.requestId))
    {
      this.mFooter.hide();
      this.mIsLoading = false;
      // On failure the list is kept. An error message is shown, a pending pull-to-refresh is
      // ended, and any scroll target is tried once and then cleared.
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
          scrollToTarget();
        this.scrollTargetTime = -1L;
      }
      else
      {
        if (query.data != null)
        {
          // Negative counts are clamped to 0 before filtering.
          for (FeedItem item : query.data)
          {
            if (item.count < 0)
              item.count = 0;
          }
        }
        List<FeedItem> filteredList = this.mAppData.filterItems(query.data);
        boolean scrollToTop = false;
        boolean reloadNow = false;
        List<FeedItem> newItems = new ArrayList<>();
        // A first-page reply clears mData and minCursor, so the merge starts from empty and the
        // reply replaces the whole list.
        if (this.firstPage)
        {
          this.mListData.minCursor = 0L;
          this.mData.clear();
          newItems = FeedItemUtils.mergeNewItems(this.mData, filteredList);
          scrollToTop = true;
          this.firstPage = false;
          // hasMore is updated only from network replies; local replies leave it unchanged.
          if (!query.fromLocal)
            this.mListData.hasMore = query.hasMore;
          if (newItems.isEmpty())
            this.mListData.hasMoreLocal = false;
          // A network reply to the very first query that asks for a reload triggers one more
          // first-page query further down, if the network is available.
          if ((!query.fromLocal) && (query.firstQuery) && (query.needReload))
            reloadNow = true;
          this.mAdsAppItem = query.adsAppItem;
          if (query.adsAppItem != null)
            showNotify(this.mAdsAppItem, false);
          this.mPullRefreshList.onRefreshComplete();
        }
        else
        {
          // For appended pages, hasMoreLocal turns false only when a local page adds nothing new,
          // and turns true whenever new items arrive.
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
        }
        if (!newItems.isEmpty())
          this.mData.addAll(newItems);
        // minCursor moves to the reply's cursor when that cursor is positive and either none is
        // held or the new one is smaller; otherwise it drops by one, with a floor of 0. For
        // example, held 500 and reply 300 gives 300; held 300 and reply 0 gives 299; held 0 and
        // reply 0 stays 0, which makes queryData stop paging.
        if ((query.minCursor > 0L) && ((this.mListData.minCursor <= 0L) || (this.mListData.minCursor > query.minCursor)))
          this.mListData.minCursor = query.minCursor;
        else
          this.mListData.minCursor = Math.max(0L, this.mListData.minCursor - 1L);
        refreshList();
        // A pending scroll target takes priority; without one, only a first-page reply scrolls to
        // the top.
        if ((!this.mData.isEmpty()) && (!scrollToTarget()) && (scrollToTop))
          this.mListView.setSelection(0);
        this.scrollTargetTime = -1L;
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
  public void onResume()
  {
    super.onResume();
    // The position from refreshList(-1, false) is restored at the end, after any reload has
    // started, so the list keeps its place.
    int position = refreshList(-1, false);
    long favorTime = this.mAppData.getLastFavorTime();
    // Reloads from the first page only when nothing is loading, no detail page has just returned,
    // and either the stored last favorite time or the login state differs from what this list was
    // loaded for.
    if ((!this.mIsLoading) && ((favorTime != this.lastFavorTime) || (this.lastLoginState != this.mSpipe.isLogin())) && (this.detailOpened != 1))
    {
      this.lastFavorTime = favorTime;
      this.firstPage = true;
      this.lastLoginState = this.mSpipe.isLogin();
      queryData();
    }
    // Resets the detail state so the next resume checks for a reload again, and puts isItemFavored
    // back to its default of true.
    this.detailOpened = 0;
    this.selectedItem = null;
    FeedUtils.isItemFavored = true;
    setSelectionFromTop(position);
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    if (this.mAdapter != null)
      this.mAdapter.dispatchScrolling(false);
    // Loads the next page when the last row is visible, the list has data and more than one row,
    // and no query is running.
    if ((!this.mIsLoading) && (!this.mData.isEmpty()) && (totalItemCount > 1) && (totalItemCount == firstVisibleItem + visibleItemCount))
      queryData();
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
    boolean isFirstQuery;
    // An empty list always restarts from the first page; only the first such query in the
    // fragment's life is flagged as the first query.
    if (this.mData.isEmpty())
    {
      this.firstPage = true;
      if (this.firstQuery)
      {
        this.firstQuery = false;
        isFirstQuery = true;
      }
      else
      {
        isFirstQuery = false;
      }
    }
    else
    {
      isFirstQuery = false;
    }
    boolean fromLocal;
    // Reads local storage when offline, or when paging further after the server has reported no
    // more pages.
    if (!NetworkInfoUtils.isNetworkAvailable(this.mContext))
      fromLocal = true;
    else if ((!this.firstPage) && (!this.mListData.hasMore))
      fromLocal = true;
    else
      fromLocal = false;
    // Stops when a local page is needed but local storage is exhausted, ending any pull-to-refresh
    // that is in progress.
    if ((!this.firstPage) && (fromLocal) && (!this.mListData.hasMoreLocal))
    {
      this.mPullRefreshList.onRefreshComplete();
      return;
    }
    long maxCursor;
    long lastCursor;
    // Later pages page from minCursor and also pass the last item's cursor. A minCursor of 0 or
    // less means paging is done, so both more-flags are cleared and no request is sent.
    if (!this.firstPage)
    {
      if (!this.mData.isEmpty())
      {
        maxCursor = this.mListData.minCursor;
        FeedItem lastItem = this.mData.get(this.mData.size() - 1);
        lastCursor = lastItem != null ? lastItem.getCursor() : 0L;
      }
      else
      {
        lastCursor = 0L;
        maxCursor = 0L;
      }
      if (maxCursor <= 0L)
      {
        this.mListData.hasMore = false;
        this.mListData.hasMoreLocal = false;
        return;
      }
    }
    else
    {
      lastCursor = 0L;
      maxCursor = 0L;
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
    // Asks for up to 20 items; first-page requests pass 0 for both cursors.
    new FeedQuery(this.mContext, this.queryPresenter, new ArticleQueryObj(this.requestId, fromLocal, 0L, maxCursor, 20, isFirstQuery, lastCursor)).start();
  }

  @Override
  protected void refreshListHook()
  {
    // Shows or hides the empty view by data size, then tells the hosting activity whether the list
    // has data.
    if (this.mData.isEmpty())
      showNoDataView();
    else
      hideNoDataView();
    notifyActivityDataState(false);
  }

  public void notifyActivityDataState(boolean force)
  {
    FragmentActivity activity = getActivity();
    // Updates the right button only when the host is a FavoriteActivity, and only while this tab
    // is visible unless force is true.
    if ((activity != null) && ((activity instanceof FavoriteActivity)) && ((!isHidden()) || (force)))
      ((FavoriteActivity)activity).updateRightButton(!this.mData.isEmpty(), force);
  }

  public void updateRefreshState(boolean enabled)
  {
    // Passes the flag to the adapter's setNightMode and records the current time as the favorite
    // tab's leave time.
    this.mAdapter.setNightMode(enabled);
    this.mAppData.setFavorTabLeaveTime(System.currentTimeMillis());
  }
}
