/*
 * Decides which feed items are plain article cells and turns each one into a single padded
 * TextView. The adapter must call setParams before createView, because createView reads the item
 * list, the context and the page callback from those params. getViewType and getViewTypes tell the
 * adapter how to recycle rows. A listener passed to setClickListener replaces the default one that
 * forwards clicks to the page, and the lifecycle, scrolling, night-mode and image hooks do nothing
 * here.
 */
package com.ss.android.article.base.feature.feed.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.article.base.feature.feedlist.FeedItemPresenter;
import com.ss.android.article.base.feature.feedlist.FeedPresenterParams;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.image.loader.LoadImagePolicy;

/**
 * Builds the feed's article rows: the article's title, then its source. The row's tag is its item;
 * a click goes to the page's handleItemClick.
 */
public class FeedArticlePresenter implements FeedItemPresenter {
    /**
     * getViewType returns this for article cells and 0 for anything else.
     */
    private static final int VIEW_TYPE_ARTICLE = 1;
    private FeedPresenterParams params;
    private View.OnClickListener clickListener;

    @Override
    public boolean canHandle(FeedItem item) {
        // A null item, another cell type, or an article cell with no article all return false, so
        // createView returns null for them.
        return item != null && item.cellType == FeedItem.CELL_ARTICLE && item.article != null;
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public int getViewTypes() {
        // Two view types, matching the two values getViewType can return: 0 and 1.
        return 2;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent, boolean isFirst, boolean isLast) {
        // A position past the end of the list gives a null item, which canHandle rejects, so
        // createView returns null instead of throwing.
        FeedItem item = position < params.items.size() ? params.items.get(position) : null;
        if (!canHandle(item)) {
            return null;
        }
        // A recycled view is reused only when it is already a TextView; any other view is replaced
        // by a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(params.context);
        // This is 16dp converted to pixels and truncated to an int; for example, a density of 2.0
        // gives 32px on each side.
        int padding = (int) (16 * params.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // Title "A" with source "B" becomes "A\nB". Only a null source drops the second line, so
        // an empty source still leaves a trailing newline.
        view.setText(item.article.source != null ? item.article.title + "\n" + item.article.source : item.article.title);
        view.setTag(item);
        // The default listener captures this call's position. A reused view gets a new listener on
        // each createView call, so the position stays current.
        view.setOnClickListener(clickListener != null ? clickListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // params is read when the click happens, not when the view is built, so params
                // handed back through detachParams are the ones used.
                if (params != null && params.pageCallback != null) {
                    params.pageCallback.handleItemClick(position, v);
                }
            }
        });
        return view;
    }

    @Override
    public void bindView(View convertView) {
    }

    @Override
    public int getViewType(FeedItem item) {
        return canHandle(item) ? VIEW_TYPE_ARTICLE : 0;
    }

    @Override
    public void recycleView(View convertView) {
    }

    @Override
    public void setVisibleState(boolean isVisible) {
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void setParams(FeedPresenterParams input) {
        params = input;
    }

    /** The adapter hands its shared params back here after changing them (FeedListAdapter.setConcernId). */
    @Override
    public void detachParams(FeedPresenterParams params) {
        this.params = params;
    }

    @Override
    public void setImagePolicy(LoadImagePolicy policy) {
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void onScrollingChanged(boolean scrolling) {
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
