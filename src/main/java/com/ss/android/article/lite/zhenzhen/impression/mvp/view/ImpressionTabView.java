/*
 * Maps each call of the list-package ImpressionTabView onto a fragment-named method, so the feed
 * fragment implements only the abstract methods here and presenters reach it through the other
 * interface. Every default only forwards its arguments unchanged, in the same order.
 */
package com.ss.android.article.lite.zhenzhen.impression.mvp.view;

import android.support.v7.widget.LinearLayoutManager;

import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcMarker;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.lite.zhenzhen.data.User;

/**
 * The feed fragment's side of an impression tab. The presenters' calls of
 * {@link com.ss.android.article.lite.zhenzhen.impression.list.view.ImpressionTabView} arrive at
 * the fragment's own methods.
 */
public interface ImpressionTabView extends com.ss.android.article.lite.zhenzhen.impression.list.view.ImpressionTabView {
    void setViewState(int state);

    void onPublishResult(int errorCode, long postId, UgcPost post, UgcMarker result);

    void setAtUser(User user);

    void setRefreshing(boolean enabled);

    void onFeedPosted(boolean success, TTPostDraft draft);

    void onPublishDone(String bizId, Object postData, boolean postResult);

    void onDongtaiAdded(String bizId, Object postData);

    void onRefreshDelay(long delay);

    int getChildCount();

    /**
     * The refresh state goes to setViewState as is.
     */
    @Override
    default void onRefreshComplete(int state) {
        setViewState(state);
    }

    @Override
    default void onLoadMoreComplete(long delay) {
        onRefreshDelay(delay);
    }

    /**
     * setHasData(false) arrives as setRefreshing(false), and true as true.
     */
    @Override
    default void setHasData(boolean hasData) {
        setRefreshing(hasData);
    }

    /**
     * getListChildCount from presenters returns whatever the fragment's getChildCount returns.
     */
    @Override
    default int getListChildCount() {
        return getChildCount();
    }

    @Override
    default void showPostResult(int errorCode, long postId, UgcPost post, UgcMarker result) {
        onPublishResult(errorCode, postId, post, result);
    }

    @Override
    default void showDraftResult(boolean success, TTPostDraft draft) {
        onFeedPosted(success, draft);
    }

    /**
     * The event key arrives as bizId and the value as postData.
     */
    @Override
    default void setEventParam(String key, Object value) {
        onDongtaiAdded(key, value);
    }

    /**
     * As with setEventParam, key and value become bizId and postData; flag becomes postResult.
     */
    @Override
    default void setEventParamWithFlag(String key, Object value, boolean flag) {
        onPublishDone(key, value, flag);
    }

    @Override
    default void showSelectedUser(User user) {
        setAtUser(user);
    }
}
