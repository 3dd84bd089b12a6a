/*
 * Drives an article detail page. onCreate parses the arguments into one DetailParams, which is
 * shared with the log and action interactors and with the DetailDataManager. The view then calls
 * startLoad or reloadData to show or fetch the article, and the results come back through
 * DetailLoadCallback. Exit handling, URL rewriting and the item-type checks read the same params.
 * The loader exists only after a successful onCreate, and the lifecycle hooks pause, resume and
 * destroy it when it is present.
 */
package com.ss.android.article.base.feature.detail2.presenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.base.mvp.BasePresenter;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.schema.AdsAppActivity;
import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager.DataCallback;
import com.ss.android.article.base.feature.detail2.data.DetailParams;
import com.ss.android.article.base.feature.detail2.action.DetailActionPresenter;
import com.ss.android.article.base.feature.detail2.action.DetailLogPresenter;
import com.ss.android.article.base.feature.detail2.view.DetailView;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.update.manager.UpdateNotifier;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.PathUtils;
import com.ss.android.resources.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 详情页Presenter。
 * 封装详情页的所有业务逻辑。
 */
public class DetailPresenter extends BasePresenter<DetailView> {

    /** 详情页加载组件 **/
    private DetailDataManager loader;
    /**
     * Holds a back reference to this presenter and passes load results on to the view.
     */
    private DataCallback<Article, ArticleDetailContext> loadCallback
            = new DetailLoadCallback(this);
    /** 应用上下文 **/
    private AppContext appContext = AppContext.getInstance();
    /** 主要请求参数，可通过Extras和Scheme进行配置 **/
    private DetailParams params = new DetailParams();

    /**
     * Field initializers run after super(context) and in declaration order, so getContext()
     * already works here and params exists before either interactor receives it.
     */
    private DetailLogPresenter actionInteractor
            = new DetailLogPresenter(getContext(), params);
    private DetailActionPresenter commentInteractor
            = new DetailActionPresenter(getContext(), params);

    public DetailPresenter(Context context) {
        super(context);
        addInteractor(actionInteractor);
        addInteractor(commentInteractor);
    }

    private String decorateUrl(String url) {
        return params.appendSchemaParams(url);
    }

    /**
     * Overwrites the given article as a deleted placeholder: the deleted flag is set, the title
     * comes from the article_deleted string, the abstract is emptied and the comment count is
     * zeroed. A null article is ignored.
     */
    private void prepareArticle(Article article) {
        if (article != null) {
            article.deleted = true;
            article.title = getContext().getString(R.string.article_deleted);
            article.abstractText = "";
            article.commentCount = 0;
        }
    }

    /**
     * When the gallery-flat setting is on, sets the URL fragment to support_gallery=false,
     * replacing any fragment the URL had. An empty URL, or the setting off, returns the URL
     * unchanged.
     */
    private String appendNoGallery(String url) {
        if (!TextUtils.isEmpty(url) && isGalleryFlatEnabled()) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.encodedFragment("support_gallery=false");
            url = builder.toString();
        }

        return url;
    }

    /**
     * Chooses one of three paths. An allowed article already in params is shown at once. A loaded
     * but not allowed article with its own URL is shown only when the network is up, and the
     * no-network view appears otherwise. Anything else shows loading and fetches the article,
     * which needs the loader created in onCreate.
     */
    public void startLoad() {
        if (params.article != null && params.checkAllowed()) {
            // 已经存在满足条件的文章，直接加载文章
            if (hasMvpView()) {
                getMvpView().onLoadFinished(true);
            }
        } else if (params.isItemReady() && !params.checkAllowed()
                && !StringUtils.isEmpty(params.article.articleUrl)) {
            // 文章不允许直接展示但存在URL，根据网络状态处理
            if (NetworkInfoUtils.isNetworkAvailable(getContext())) {
                if (hasMvpView()) {
                    getMvpView().onLoadFinished(true);
                }
            } else if (hasMvpView()) {
                getMvpView().showNoNetwork();
            }
        } else {
            // 开始加载文章详情
            if (hasMvpView()) {
                getMvpView().showLoading();
            }
            String itemKey;
            Article existItem;
            Article defaultItem;
            // In single-ID mode the fetch starts from the IDs with no existing item and a fresh
            // placeholder Article. In list mode parseArguments only succeeds with params.article
            // set, so that article serves as both the existing and the default item.
            if (params.viewSingleId) {
                itemKey = Article.buildItemKey(params.groupId, params.itemId);
                existItem = null;
                defaultItem = new Article(params.groupId, params.itemId, params.aggrType);
            } else {
                itemKey = params.article.getItemKey();
                existItem = params.article;
                defaultItem = params.article;
            }
            loader.loadArticle(itemKey, existItem, defaultItem, true, loadCallback);
        }
    }

    public void bindItem(int menuId, Article article) {
        commentInteractor.onMenuResult(menuId, article);
    }

    public void putIntentExtras(Intent intent) {
        params.fillIntent(intent);
    }

    public void addExtraListener(DetailActionPresenter.ActionListener listener) {
        commentInteractor.setActionListener(listener);
    }

    /**
     * Turns the given article into a deleted placeholder through prepareArticle, then removes its
     * group from UpdateNotifier.
     */
    public void onArticleSelected(Article article) {
        prepareArticle(article);
        if (article != null) {
            UpdateNotifier.getInstance(getContext()).removeGroup(article.groupId);
        }
    }

    public void setExtraKey(String key) {
        commentInteractor.setSharePosition(key);
    }

    public void sendAction(String tag, String label, String value) {
        actionInteractor.logEnterEvent(tag, label, value);
    }

    public void setLogExtras(JSONObject jsonObject) {
        commentInteractor.addShareLogParams(jsonObject);
    }

    public void setFlag(boolean flag) {
        commentInteractor.onNightModeChanged(flag);
    }

    /**
     * Refetches the article, preferring the one held in params and falling back to the IDs. In
     * list mode with no article there is nothing to identify it by, so the method returns without
     * showing loading.
     */
    public void reloadData() {
        Article existArticle = params.article;
        if (!params.viewSingleId && existArticle == null) {
            return;
        }
        if (hasMvpView()) {
            getMvpView().showLoading();
        }
        String itemKey;
        Article defaultItem;
        if (existArticle != null) {
            itemKey = existArticle.getItemKey();
            defaultItem = existArticle;
        } else {
            itemKey = Article.buildItemKey(params.groupId, params.itemId);
            defaultItem = new Article(params.groupId, params.itemId, params.aggrType);
        }
        loader.loadArticle(itemKey, existArticle, defaultItem, false, loadCallback);
    }

    /**
     * Finishes the view only when the intent's data host is detail, its component is
     * AdsAppActivity, and the detail model carries ad info. A null intent, data or component does
     * nothing.
     */
    public void finishIfAdsApp(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        ComponentName componentName = intent.getComponent();
        if (data == null || componentName == null) {
            return;
        }
        String targetHost = data.getHost();
        String targetActivity = componentName.getClassName();
        if (!TextUtils.isEmpty(targetHost) && !TextUtils.isEmpty(targetActivity)
                && targetHost.equals("detail")
                && targetActivity.equals(AdsAppActivity.class.getName())
                && params.detailModel != null && params.detailModel.adInfo != null
                && hasMvpView()) {
            getMvpView().finish();
        }
    }

    /**
     * In list mode it returns RESULT_OK with an empty intent and finishes. In single-ID mode, a
     * task-root page whose stayTt is not 0 finishes and starts the app's launch intent with
     * quick_launch set. With stayTt 0 it tries to return to the recorded previous task, and
     * otherwise it simply finishes.
     */
    public void exitActivity() {
        if (!hasMvpView()) {
            return;
        }
        if (params.viewSingleId) {
            boolean isShort = (params.stayTt == 0);
            Intent mainIntent = null;
            if (getMvpView().isTaskRoot() && !isShort) {
                mainIntent = PathUtils.getLaunchIntent(getContext(), getMvpView().getPackageName());
            }
            boolean finished = false;
            if (mainIntent != null) {
                getMvpView().finish();
                if (appContext != null) {
                    appContext.setQuickLaunchTime(System.currentTimeMillis());
                }
                // 标记为快速启动
                mainIntent.putExtra("quick_launch", true);
                getMvpView().startActivity(mainIntent);
            } else {
                if (isShort && params.previousTaskId > 0
                        && !StringUtils.isEmpty(params.previousTaskIntent)) {
                    try {
                        // 检查上一个任务是否为记录的任务，是则返回该任务
                        Intent intent = null;
                        ActivityManager am = (ActivityManager)
                                getContext().getSystemService(Context.ACTIVITY_SERVICE);
                        // Recent tasks are ordered most recent first, so entry 1 is the task just
                        // before this one; it is used only when its id equals the recorded
                        // previousTaskId.
                        List<ActivityManager.RecentTaskInfo> ri = am.getRecentTasks(2, 2);
                        ActivityManager.RecentTaskInfo taskInfo = null;
                        if (ri != null && ri.size() > 1) {
                            taskInfo = ri.get(1);
                        }
                        if (taskInfo != null && taskInfo.id == params.previousTaskId) {
                            intent = Intent.parseUri(params.previousTaskIntent,
                                    Intent.URI_INTENT_SCHEME);
                            // The selector is cleared and all URI permission grant flags are
                            // removed from the parsed intent before it is started again.
                            intent.setSelector(null);
                            intent.setFlags(intent.getFlags()
                                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                            // The intent is started only if it targets the same component as that
                            // task's base intent. Any exception, including a malformed intent
                            // string, leaves finished false, so the page just finishes below.
                            if (targetsTask(intent, taskInfo)) {
                                getMvpView().finish();
                                getMvpView().startActivity(intent);
                                finished = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                if (!finished) {
                    getMvpView().finish();
                }
            }
        } else {
            Intent intent = new Intent();
            getMvpView().setResult(Activity.RESULT_OK, intent);
            getMvpView().finish();
        }
    }

    /**
     * Compares the task's base component with the intent's explicit component, or with the
     * activity the intent resolves to when it names none. A task without a base component never
     * matches.
     */
    private boolean targetsTask(Intent intent, ActivityManager.RecentTaskInfo taskInfo) {
        ComponentName base = taskInfo.baseIntent != null
                ? taskInfo.baseIntent.getComponent() : null;
        if (base == null) {
            return false;
        }
        ComponentName target = intent.getComponent();
        if (target == null) {
            target = intent.resolveActivity(getContext().getPackageManager());
        }
        return base.equals(target);
    }

    /**
     * Rewrites the held article's URL in place: schema query parameters are added first, then the
     * no-gallery fragment for video items. Each call appends the schema parameters again.
     */
    public void rewriteArticleUrl() {
        Article article = params.article;
        if (article != null) {
            article.articleUrl = decorateUrl(article.articleUrl);
            if (isVideoItemPresented()) {
                article.articleUrl = appendNoGallery(article.articleUrl);
            }
        }
    }

    public void clearExtraData() {
        commentInteractor.onPageShown();
    }

    public void clearActions() {
        actionInteractor.logGoDetail();
    }

    public boolean isFeedVideo() {
        return params.isShortVideo();
    }

    public boolean isAllowed() {
        return params.checkAllowed();
    }

    public boolean isNormalItemPresented() {
        return params.isNormalItem();
    }

    public boolean isVideoItemPresented() {
        return params.isVideoItem();
    }

    /** A picture group: the group flags (or the loaded article) mark a gallery. */
    public boolean isPicGroup() {
        return (params.groupFlags & Article.FLAG_GALLERY) != 0
                || (params.article != null && params.article.isGallery());
    }

    /** A picture group shown as its web page rather than natively. */
    public boolean isPicGroupWap() {
        return isPicGroup() && params.articleType == 1;
    }

    /**
     * A picture group whose articleType is anything other than 1.
     */
    public boolean isNativePicGroup() {
        return isPicGroup() && !isPicGroupWap();
    }

    /** A video: the params' flags (or the loaded article) say so. */
    public boolean isVideo() {
        return params.isVideoItem() || (params.groupFlags & Article.FLAG_VIDEO) != 0
                || (params.article != null && params.article.hasVideo());
    }

    public boolean isGalleryFlatEnabled() {
        return appContext.getAppSettings().isGalleryFlat();
    }

    public DetailParams getParams() {
        return params;
    }

    public DetailActionPresenter getCommentInteractor() {
        return commentInteractor;
    }

    public Article getArticle() {
        return params.article;
    }

    public ArticleDetailContext getDetailModel() {
        return params.detailModel;
    }

    /**
     * Reads the arguments from savedInstanceState. On failure the view is told to break its init
     * and finish, the base onCreate is skipped and loader stays null. On success the base onCreate
     * runs first, then the loader is built from the filled params.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Bundle extras) {
        if (!params.parseArguments(savedInstanceState)) {
            // 参数解析失败，则中断页面初始化
            if (hasMvpView()) {
                getMvpView().breakInit();
                getMvpView().finish();
            }
        } else {
            // 初始化成功，其他Presenter依次进行初始化
            super.onCreate(savedInstanceState, extras);
            loader = new DetailDataManager(getContext(), params);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a failed onCreate, where the loader was never built; onPause and
        // onResume guard the same way.
        super.onDestroy();
        // 释放文章加载任务
        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 暂停文章加载任务
        if (loader != null) {
            loader.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复文章加载任务
        if (loader != null) {
            loader.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean isViewAttached() {
        return hasMvpView();
    }

}
