/*
 * Shows the push-history article list (list type 9, category "push_history") one page at a time.
 * queryData builds an ArticleQueryObj from the requestId counter and a behotTime cursor and starts
 * a FeedQuery. The answer comes back through onQueryResult, which drops any answer whose reqId is
 * not the latest requestId, then either reports the error or merges the new items into mData and
 * refreshes the list. Loads start from the first onResume, from a refresh through
 * FavoriteListRefreshListener and from scrolling to the end of the list. All of these paths share
 * isFirstPage and mIsLoading, which decide whether an answer replaces the list or extends it.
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

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.feature.app.FeedItemUtils;
import com.ss.android.article.base.feature.detail.presenter.DetailHelper;
import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;
import com.ss.android.article.base.feature.feed.activity.ArticleListFragment;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryHandler;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryListener;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryObj;
import com.ss.android.article.base.feature.feed.presenter.FeedQuery;
import com.ss.android.article.base.feature.feedlist.FeedListAdapter;
import com.ss.android.article.base.feature.feedlist.FeedPageCallback;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.feature.share.ShareHelper;
import com.ss.android.article.base.utils.FeedUtils;
import com.ss.android.common.stats.EventLogger;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.model.BaseItem;
import com.ss.android.model.ItemType;
import com.ss.android.res.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteFragment extends ArticleListFragment implements FeedPageCallback, ArticleQueryListener {

    /**
     * FeedQuery answers reach this fragment's onQueryResult through this handler; the same handler
     * is also given to the DetailHelper.
     */
    protected final ArticleQueryHandler articlePresenter = new ArticleQueryHandler(this);
    protected String listTag;
    /**
     * Negative until the first automatic load in onResume; onCreate resets it to -1.
     */
    protected long pendingLoadTime = -1;
    /**
     * True when the next answer should replace the whole list instead of being appended to it.
     */
    protected boolean isFirstPage = true;
    protected boolean needRefresh = true;
    /**
     * Raised for every request that is sent; onQueryResult ignores any answer that carries an
     * older id.
     */
    protected int requestId;
    /**
     * Set to 1 when an article is opened, so the next onResume does not reload; onResume resets it
     * to 0.
     */
    private int fromDetailClick;

    @Override
    protected String getListCategory() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return "push_history";
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_favorite_list;
    }

    @Override
    protected boolean getRemoveDislikedItem() {
        return false;
    }

    @Override
    protected int getListType() {
        return 9;
    }

    @Override
    public int contextType() {
        return 0;
    }

    @Override
    protected void doHandleItemClick(int position, FeedItem item, View view, boolean viewComments,
                                     boolean showWriteCommentDialog) {
        // Nothing opens while the list is empty, or when the activity or the item is missing.
        if (!mData.isEmpty()) {
            FragmentActivity activity = getActivity();
            if (activity != null && item != null) {
                // Publishes the current items and the tapped position under list type 9, so the
                // detail screen works on the same list.
                mListData.selection = position;
                mListData.items = mData;
                mAppData.putFeedListData(9, null, mListData);
                fromDetailClick = 1;
                FeedUtils.openedFromList = true;
                Intent intent = new Intent();
                intent.putExtra("tag", listTag);
                intent.putExtra("list_type", 9);
                intent.putExtra("view_comments", viewComments);
                intent.putExtra("show_write_comment_dialog", showWriteCommentDialog);
                // The detail screen is started for a result with request code 110.
                startActivityForResult(ServiceRouter.getService(ArticleDetailActivity.class)
                        .buildIntent(activity, intent.getExtras()), 110);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            listTag = args.getString("tag");
        }
        // A missing or empty "tag" argument falls back to "news".
        if (StringUtils.isEmpty(listTag)) {
            listTag = "news";
        }

        mArticleActionHelper = new ArticleActionHelper(mContext, null, null);
        mDetailHelper = new DetailHelper(getActivity(), ItemType.ARTICLE,
                articlePresenter, mArticleActionHelper, "xiangping");
        mArticleShareHelper = new ShareHelper(getActivity(), mArticleActionHelper,
                mDetailHelper, 201);
        mArticleShareHelper.setCategoryName("__favor__");

        final FragmentActivity activity = getActivity();
        mAdapter = new FeedListAdapter(activity, this, mNetworkMonitor, mRootView, this,
                getListType(), mDiggAnimationView, mArticleActionHelper,
                mArticleShareHelper, mDetailHelper, "__favor__");
        // The adapter gets lifecycle callbacks and also acts as the list view's recycler listener.
        registerLifeCycleMonitor(mAdapter);
        mAdapter.removeAnimator(mListView);
        mListView.setRecyclerListener(mAdapter);
        mListView.setAdapter(mAdapter);
        // Manual pulling is turned off, but the listener set below still turns a refresh callback
        // into a first-page query.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullRefreshList.setGravity(Gravity.TOP);
        mPullRefreshList.setOnRefreshListener(new FavoriteListRefreshListener(this));
        mIsLoading = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingLoadTime = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDeleteFavorClick(FeedItem item) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onEvent(String event) {
        EventLogger.onEvent(getActivity(), getCategoryName(), event);
    }

    @Override
    protected void onEvent(String event, BaseItem item) {
        // Logs nothing unless the item exists and has a positive groupId.
        if (item == null || item.groupId <= 0) {
            return;
        }

        JSONObject extJson = new JSONObject();
        // A JSONException only leaves the extra fields incomplete; the event is still sent.
        try {
            extJson.put("item_id", item.itemId);
            extJson.put("aggr_type", item.itemType);
        } catch (JSONException e) {
            // ignore
        }
        EventLogger.onEventWithExtra(getActivity(), getCategoryName(), event, item.groupId, 0, extJson);
    }

    @Override
    public void onQueryStart(ArticleQueryObj articleQuery) {
    }

    @Override
    public void onQueryResult(boolean localResult, ArticleQueryObj articleQuery) {
        // Drops answers that arrive after the view is gone or that belong to a superseded request.
        // For example, with requestId at 3, a late answer with reqId 2 is ignored.
        if (!isViewValid() || articleQuery == null || articleQuery.reqId != requestId) {
            return;
        }

        // Every accepted answer, including a failed one, ends the loading state and hides the
        // footer spinner.
        mFooter.hide();
        mIsLoading = false;

        // A false first argument is handled as a failure: the message for errorCode is shown and
        // the items already listed stay in place.
        if (!localResult) {
            showNotify(getString(TTUtils.getErrorMessageRes(articleQuery.errorCode)), true);
            if (isFirstPage) {
                mPullRefreshList.onRefreshComplete();
                isFirstPage = false;
            }
            refreshList();
            if (!mData.isEmpty()) {
                isScrollSuppressed();
            }
            return;
        }

        // filterItems runs first, then filterNewItems keeps only the items that are not already in
        // mData.
        List<FeedItem> modelList = mAppData.filterItems(articleQuery.data);
        List<FeedItem> insModelList;
        boolean needAutoPullDown = false;
        boolean scrollToTop = false;
        if (isFirstPage) {
            // On the first page the list and the minBehotTime cursor are reset before merging, so
            // the answer replaces everything shown.
            mListData.minBehotTime = 0;
            mData.clear();
            insModelList = FeedItemUtils.filterNewItems(mData, modelList);
            isFirstPage = false;
            // Set when a network answer came back for a query that asked for local data first and
            // found it stale. At the end of this method it starts a fresh first-page query if the
            // network is up.
            needAutoPullDown = !articleQuery.fromLocal && articleQuery.localFirst
                    && articleQuery.localStale;
            // hasMore is taken only from network answers, never from local ones.
            if (!articleQuery.fromLocal) {
                mListData.hasMore = articleQuery.hasMore;
            }
            // An empty first page stops any further paging.
            if (insModelList.isEmpty()) {
                mListData.canLoadMore = false;
            }
            mAdsAppItem = articleQuery.adsAppItem;
            if (articleQuery.adsAppItem != null) {
                showNotify(mAdsAppItem, false);
            }
            mPullRefreshList.onRefreshComplete();
            scrollToTop = true;
        } else {
            if (!articleQuery.fromLocal) {
                mListData.hasMore = articleQuery.hasMore;
            }
            insModelList = FeedItemUtils.filterNewItems(mData, modelList);
            // On later pages an empty answer stops paging only when it came from local data; any
            // new items turn paging back on.
            if (insModelList.isEmpty()) {
                if (articleQuery.fromLocal) {
                    mListData.canLoadMore = false;
                }
            } else {
                mListData.canLoadMore = true;
            }
        }
        if (!insModelList.isEmpty()) {
            mData.addAll(insModelList);
        }

        // Keeps the smallest positive minBehotTime seen. A stored 0 or 500 with an answer of 400
        // becomes 400. Otherwise the stored value drops by one, never below 0: stored 400 with an
        // answer of 500 gives 399, and stored 0 with answer 0 stays 0.
        if (articleQuery.minBehotTime > 0
                && (mListData.minBehotTime <= 0 || mListData.minBehotTime > articleQuery.minBehotTime)) {
            mListData.minBehotTime = articleQuery.minBehotTime;
        } else {
            mListData.minBehotTime = Math.max(0, mListData.minBehotTime - 1);
        }

        refreshList();
        // Only a first-page answer scrolls the list back to the top.
        if (!mData.isEmpty() && !isScrollSuppressed() && scrollToTop) {
            mListView.setSelection(0);
        }

        // isFirstPage is set again so that this follow-up query replaces the list.
        if (needAutoPullDown && NetworkInfoUtils.isNetworkAvailable(mContext)) {
            isFirstPage = true;
            queryData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The offset from refreshList is restored through setSelectionFromTop after any reload has
        // been started.
        int selectionTop = refreshList(-1, false);
        // The automatic load runs only while pendingLoadTime is still negative, and never on the
        // resume right after an article was opened.
        if (!mIsLoading && pendingLoadTime < 0 && fromDetailClick != 1) {
            pendingLoadTime = 0;
            isFirstPage = true;
            queryData();
        }
        fromDetailClick = 0;
        setSelectionFromTop(selectionTop);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (mAdapter != null) {
            mAdapter.dispatchScrolling(false);
        }

        // Fetches the next page once the last row is visible, for example 10 rows with the first
        // visible at 6 and 4 visible. An empty list, or a list of one row or fewer, never triggers
        // it.
        if (!mIsLoading && !mData.isEmpty() && totalItemCount > 1
                && totalItemCount == firstVisibleItem + visibleItemCount) {
            queryData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mNoDataView != null) {
            mNoDataView.stop();
        }
    }

    @Override
    public void onViewScrollChanged(int l, int t, int oldl, int oldt) {
        super.onViewScrollChanged(l, t, oldl, oldt);
        if (mAdapter != null) {
            mAdapter.dispatchScrolling(false);
        }
    }

    @Override
    protected void queryData() {
        // An empty list always restarts from the first page.
        if (mData.isEmpty()) {
            isFirstPage = true;
            if (needRefresh) {
                needRefresh = false;
            }
        }
        // A request is sent only for the first page or while hasMore is true; otherwise only the
        // refresh spinner is stopped.
        if (isFirstPage || mListData.hasMore) {
            long behotTime = 0;
            if (!isFirstPage) {
                // Later pages use the last item's behotTime as the cursor; a non-positive value
                // ends paging without sending a request.
                if (!mData.isEmpty()) {
                    behotTime = mData.get(mData.size() - 1).behotTime;
                }
                if (behotTime <= 0) {
                    mListData.hasMore = false;
                    mListData.canLoadMore = false;
                    return;
                }
            }
            // The new id makes answers to earlier requests stale, and mIsLoading stops scrolling
            // and refreshing from sending another request in the meantime.
            requestId++;
            mIsLoading = true;

            hideNoDataView();

            // The footer loading spinner appears only when appending to a non-empty list.
            if (mData.isEmpty() || isFirstPage) {
                mFooter.hide();
            } else {
                mFooter.showLoading();
            }

            if (isFirstPage) {
                mPullRefreshList.i();
            }

            // Asks for 20 items of list type 9 after behotTime, with source "push"; a behotTime of
            // 0 asks for the newest page.
            ArticleQueryObj aqo = new ArticleQueryObj(requestId, behotTime,
                    20, getListType());
            aqo.setSource("push");

            FeedQuery task = new FeedQuery(mContext, articlePresenter, aqo);
            task.start();
        } else {
            mPullRefreshList.onRefreshComplete();
        }
    }

    @Override
    protected void refreshListHook() {
        // Shows the no-data view when the list is empty after a refresh, and hides it otherwise.
        if (mData.isEmpty()) {
            showNoDataView();
        } else {
            hideNoDataView();
        }
    }

    private boolean isScrollSuppressed() {
        return false;
    }

}
