/*
 * Coordinates the article detail screen around one DetailDataManager built from the shared
 * DetailParams, plus up to three interactors registered with CompositePresenter. Load requests go
 * to the data manager together with a new small callback object, which passes the result to the
 * attached view only if a view is still attached. Script, mode, title and JS-bridge requests go to
 * ArticleWebPresenter. Each lifecycle override calls super first, then the data manager, then the
 * web presenter's JS bridge.
 */
package com.ss.android.article.base.feature.detail2.article.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.frameworks.base.mvp.CompositePresenter;
import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail.presenter.ActionInfo;
import com.ss.android.article.base.feature.detail.view.FooterView;
import com.ss.android.article.base.feature.detail.view.RelatedView;
import com.ss.android.article.base.feature.detail2.action.DetailActionPresenter;
import com.ss.android.article.base.feature.detail2.article.ui.WebBridge2;
import com.ss.android.article.base.feature.detail2.article.view.ArticleDetailView;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager.DataCallback;
import com.ss.android.article.base.feature.detail2.data.DetailParams;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.model.ItemModel;
import com.ss.android.newmedia.dialog.DetailAdapter;

import org.json.JSONObject;

public class ArticleDetailPresenter extends CompositePresenter<ArticleDetailView> {

    private DetailParams detailModel;
    private DetailDataManager dataManager;

    /**
     * actionInteractor receives most of the forwarded calls, and extraInteractor may be null. In
     * this class, webInteractor is used only as a constructor argument of actionInteractor and as
     * a registered interactor.
     */
    private ArticleWebPresenter actionInteractor;
    private DetailActionPresenter extraInteractor;
    private WebDetailPresenter webInteractor;

    public ArticleDetailPresenter(Context context, DetailParams detailModel,
                                  WebBridge2 webBridge, DetailActionPresenter extraInteractor) {
        super(context);
        this.detailModel = detailModel;
        // The data manager must exist before the interactors are built, because
        // ArticleWebPresenter takes it as a constructor argument.
        dataManager = new DetailDataManager(getContext(), this.detailModel);

        this.extraInteractor = extraInteractor;
        // A null extraInteractor is neither registered nor called later in onActivityResult.
        if (extraInteractor != null) {
            addInteractor(extraInteractor);
        }


        // webInteractor is created first because ArticleWebPresenter receives it. Both get the
        // same webBridge and detailModel, so they share one bridge and one set of parameters.
        webInteractor = new WebDetailPresenter(context, this.detailModel, webBridge);
        addInteractor(webInteractor);
        actionInteractor = new ArticleWebPresenter(context, this.detailModel, webBridge, dataManager, webInteractor);
        addInteractor(actionInteractor);

    }


    public ArticleInfo getArticleInfo(long groupId) {
        return dataManager.getArticleInfo(groupId);
    }

    public DetailParams getDetailModel() {
        return detailModel;
    }

    public void showPosition(int position) {
        actionInteractor.setMode(position);
    }

    public void showPositionAt(int mode, long id) {
        actionInteractor.setJsState(mode, id);
    }

    public void loadArticle(String categoryName) {
        dataManager.loadArticle(categoryName);
    }

    public void sendEvent(String event, long value) {
        actionInteractor.sendEvent(event, value);
    }

    public void loadData(String categoryName, ActionInfo info) {
        // FavoriteCallback hands the ActionInfo and the Boolean result to the view's
        // showFavorResult.
        DataCallback<ActionInfo, Boolean> callback = new FavoriteCallback(this);
        dataManager.loadData(categoryName, info, callback);
    }

    public void loadArticleInfo(String categoryName,
                                Article article,
                                ItemModel model) {
        // The result reaches the view through showDetailContext, and the article half of the
        // callback is dropped there.
        DataCallback<Article, ArticleDetailContext> callback =
                new DetailModelCallback(this);
        dataManager.loadArticleInfo(categoryName, article, model, false, callback);
    }

    public void loadRelated(String orderedCategory, Article article, String currentCategory) {
        // ArticleInfoCallback passes both the article and the loaded ArticleInfo to the view's
        // showArticleInfo.
        DataCallback<Article, ArticleInfo> callback =
                new ArticleInfoCallback(this);
        dataManager.loadRelated(orderedCategory, article, currentCategory, callback);
    }

    public void setJsonData(JSONObject json) {
        dataManager.setJsonData(json);
    }

    public void setShowAd(boolean showAd) {
        dataManager.setShowAd(showAd);
    }

    public String getCategory() {
        return detailModel.getClickEvent();
    }

    public void setPageIndex(int pageIndex) {
        dataManager.setPageIndex(pageIndex);
    }

    /**
     * The JSON string goes unchanged to ArticleWebPresenter.updateTitle.
     */
    public void updateComment(String json) {
        actionInteractor.updateTitle(json);
    }

    public void loadComments(String categoryName,
                             Article article,
                             String logExtra) {
        // Results for this request are delivered to the view's showRelated, with both the article
        // and the context.
        DataCallback<Article, ArticleDetailContext> callback =
                new RelatedModelCallback(this);
        dataManager.loadComments(categoryName, article, logExtra, callback);
    }

    /**
     * updateAction and sendAction both forward a JS function name to ArticleWebPresenter: the
     * first through sendJsResult with a creation time, the second through sendJsEvent with a code.
     */
    public void updateAction(String funcToInvoke, int createTime, String commentData) {
        actionInteractor.sendJsResult(funcToInvoke, createTime, commentData);
    }

    public void sendAction(String funcToInvoke, int code, String data) {
        actionInteractor.sendJsEvent(funcToInvoke, code, data);
    }

    public boolean hasDetailData() {
        return detailModel.isShortVideo();
    }

    public DetailAdapter getAdapter() {
        return actionInteractor.getOriginInfo();
    }

    public RelatedView getRelatedView() {
        return actionInteractor.getDetailHelper();
    }

    public FooterView getFooterView() {
        return actionInteractor.getWebHelper();
    }

    public boolean isLoaded() {
        return detailModel.isItemReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The explicit calls run after super.onActivityResult: extraInteractor first if it is
        // present, then actionInteractor.
        if (extraInteractor != null) {
            extraInteractor.onActivityResult(requestCode, resultCode, data);
        }
        actionInteractor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the data manager and then destroys the JS bridge; onPause and onResume follow
        // the same order with pause and resume.
        dataManager.onDestroy();
        actionInteractor.destroyJsBridge();
    }

    @Override
    public void onPause() {
        super.onPause();
        dataManager.onPause();
        actionInteractor.pauseJsBridge();
    }

    @Override
    public void onResume() {
        super.onResume();
        dataManager.onResume();
        actionInteractor.resumeJsBridge();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

}
