/*
 * Abstract list screen that pages through server data. onCreate runs initViews, fetches the
 * ListView, attaches an adapter that shares the items list, creates the subclass callback,
 * installs the scroll listener and requests the first page. The scroll listener asks for later
 * pages, and the two response callbacks update items, cursor and hasMore directly.
 */
package com.ss.android.article.lite.zhenzhen.base;

import android.os.Bundle;
import android.widget.ListView;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreListActivity<T, VH extends ViewHolder> extends BaseActivity {

    ListView listView;
    ViewHolderAdapter<T, VH> adapter;
    /**
     * Handed to the adapter by reference, so the response callbacks change what the adapter shows
     * by editing this list.
     */
    List<T> items = new ArrayList<>();
    LoadMoreCallback<T> callback;

    /**
     * Set from each non-empty page (InitialLoadCallback, NextPageCallback), so it stays 0 until then. hasMore starts
     * at 1 so the first scroll to the end can load.
     */
    long cursor;
    int hasMore = 1;

    protected abstract ListView getListView();

    protected abstract Call<ZhenzhenResponse<LoadMoreList<T>>> requestPage(
            long cursor, int count
    );

    protected abstract ViewHolderAdapter<T, VH> createAdapter();

    protected abstract LoadMoreCallback<T> createCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // Called after initViews so the subclass can set up the ListView there before it is
        // returned.
        listView = getListView();
        adapter = createAdapter();
        listView.setAdapter(adapter);
        adapter.setItems(items);

        // Created before loadFirstPage so the first response can already reach it.
        callback = createCallback();

        setupScrollListener();

        loadFirstPage();
    }

    /**
     * With no callback the error is dropped.
     */
    final void notifyError(String error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * initialize activity views
     */
    protected abstract void initViews();

    /**
     * first page load
     */
    private void loadFirstPage() {
        showLoadingDialog();
        // The first page always starts from cursor 0.
        requestPage(0L, 1)
                .enqueue((Callback) new InitialLoadCallback(this));
    }

    /**
     * setup listener when scroll
     */
    private void setupScrollListener() {
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    final void loadNextPage() {
        showLoadingDialog();
        requestPage(cursor, 2)
                .enqueue((Callback) new NextPageCallback(this));
    }

    public interface LoadMoreCallback<T> {
        void onLoaded(Response<ZhenzhenResponse<LoadMoreList<T>>> response);

        void onError(String error);
    }
}
