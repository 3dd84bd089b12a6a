/*
 * Shows a feed refresh history list (list type 10) in ReadHistoryFragment's views. Every onResume
 * calls queryData, which raises requestPage, uses it as the request id and asks FeedQuery for 10
 * "__all__" items older than the last shown item's behotTime. onQueryResult then appends only the
 * new items of the latest successful answer. The no-data container is hidden when the activity is
 * created and on every onResult; refreshListHook then shows or hides the no-data view from the
 * item count.
 */
package com.ss.android.article.base.feature.favorite;

import android.os.Bundle;
import android.view.View;

import com.ss.android.article.base.feature.feed.presenter.ArticleQueryHandler;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryObj;
import com.ss.android.article.base.feature.feed.presenter.FeedQuery;
import com.ss.android.article.base.feature.app.FeedItemUtils;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.model.BaseItem;
import com.ss.android.res.R;

import java.util.List;

public class FeedRefreshHistoryFragment extends ReadHistoryFragment {

    /**
     * Doubles as the request id: answers with any other reqId are ignored.
     */
    private int requestPage;
    private ArticleQueryHandler articlePresenter = new ArticleQueryHandler(this);

    @Override
    protected String getListCategory() {
        return null;
    }

    @Override
    protected int getListType() {
        return 10;
    }

    @Override
    public void onResult(boolean result, int messageResId) {
        if (noDataContainer == null || mPullRefreshList == null) {
            return;
        }

        noDataContainer.setVisibility(View.GONE);
        mPullRefreshList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQueryResult(boolean success, ArticleQueryObj articleQuery) {
        // Stale or failed answers leave the list unchanged.
        if (!isViewValid() || articleQuery == null || articleQuery.reqId != requestPage) {
            return;
        }

        if (!success) {
            return;
        }

        List<FeedItem> modelList = mAppData.filterItems(articleQuery.data);
        List<FeedItem> insModelList;
        // Items already in mData are skipped; if none are new, canLoadMore is turned off, while
        // hasMore is always taken from the answer.
        insModelList = FeedItemUtils.filterNewItems(mData, modelList);
        mListData.hasMore = articleQuery.hasMore;
        if (insModelList.isEmpty()) {
            mListData.canLoadMore = false;
        }
        mData.addAll(insModelList);

        refreshList();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_favorite_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        noDataContainer.setVisibility(View.GONE);
        mPullRefreshList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteFavorClick(FeedItem item) {

    }

    @Override
    protected void onEvent(String event) {

    }

    @Override
    protected void onEvent(String event, BaseItem item) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for one more page after the items already shown; queryData clears
        // nothing first.
        queryData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFooter.hide();
        mPullRefreshList.setRefreshing(false);
    }

    @Override
    protected void queryData() {

        requestPage++;

        long behotTime = 0;
        // An empty list queries from behotTime 0.
        if (!mData.isEmpty()) {
            behotTime = mData.get(mData.size() - 1).behotTime;
        }

        ArticleQueryObj aqo = new ArticleQueryObj(requestPage, "__all__",
                true, 0, behotTime, 10,
                false, false, "", "");

        FeedQuery task = new FeedQuery(getContext(), articlePresenter, aqo);
        task.start();

    }

    @Override
    protected void refreshListHook() {
        if (mData.isEmpty()) {
            showNoDataView();
        } else {
            hideNoDataView();
        }
    }

}
