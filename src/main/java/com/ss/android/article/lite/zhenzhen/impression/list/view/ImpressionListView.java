/*
 * Declares what the feed list and publish presenters call on the screen: list state after refresh
 * and load-more, layout and child count, post and draft results, event parameters and a validity
 * check.
 */
package com.ss.android.article.lite.zhenzhen.impression.list.view;

import android.support.v7.widget.LinearLayoutManager;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcMarker;
import com.ss.android.article.common.model.ugc.UgcPost;

/**
 * What the feed list and publish presenters ask of the screen that shows the list.
 */
public interface ImpressionListView extends MvpView {
    boolean isViewValid();

    void setHasData(boolean hasData);

    /**
     * The mvp ImpressionTabView passes state unchanged to setViewState.
     */
    void onRefreshComplete(int state);

    void onLoadMoreComplete(long delay);

    LinearLayoutManager getLayoutManager();

    int getListChildCount();

    void showPostResult(int errorCode, long postId, UgcPost post, UgcMarker result);

    void showDraftResult(boolean success, TTPostDraft draft);

    void setEventParam(String key, Object value);

    void setEventParamWithFlag(String key, Object value, boolean flag);
}
