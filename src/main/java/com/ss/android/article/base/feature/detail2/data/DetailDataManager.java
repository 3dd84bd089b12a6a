package com.ss.android.article.base.feature.detail2.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail.presenter.ActionInfo;
import com.ss.android.article.base.feature.detail2.article.web.ArticleInfoLoadCallback;
import com.ss.android.article.base.feature.feed.presenter.FeedQuery;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.model.ItemModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads what a detail page shows, off the main thread: the article's content (kept in
 * FeedCountManager, and in params once loaded), its information (scripts, media account, related
 * news; cached by group id) and the reader's actions. Results come back on the main thread; while
 * paused they wait for resume, and after destroy they are dropped.
 */
public class DetailDataManager {

    /** Receives one load's result: the key it was asked for and what was loaded (null on failure). */
    public interface DataCallback<K, V> {
        default void onLoaded(K key, V value) {
            onResult(key, value);
        }

        default void onResult(K key, V value) {
        }
    }

    static final String INFO_URL = AccountManager2.API_HOST + "/2/article/information/v1/";

    private final Context context;
    private final DetailParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, ArticleInfo> infoCache = new HashMap<>();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean paused;
    private boolean destroyed;
    private JSONObject jsonData;
    private boolean showAd;
    private int pageIndex;

    public DetailDataManager(Context context, DetailParams params) {
        this.context = context;
        this.params = params;
    }

    private interface Task<V> {
        V run() throws Exception;
    }

    private <K, V> void execute(final K key, final Task<V> task, final DataCallback<K, V> callback) {
        new Thread("DetailData") {
            @Override
            public void run() {
                V value = null;
                try {
                    value = task.run();
                } catch (Exception ignored) {
                    // reported as a failed load
                }
                final V result = value;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(key, result, callback);
                    }
                });
            }
        }.start();
    }

    private <K, V> void deliver(final K key, final V value, final DataCallback<K, V> callback) {
        if (destroyed || callback == null) {
            return;
        }
        if (paused) {
            pending.add(new Runnable() {
                @Override
                public void run() {
                    callback.onLoaded(key, value);
                }
            });
            return;
        }
        callback.onLoaded(key, value);
    }

    /**
     * Loads the article's content: from the local copy first unless refresh is asked for, else from
     * the server. The loaded article (existItem, or defaultItem when there is none) and its detail go
     * into params.
     */
    public void loadArticle(String itemKey, Article existItem, Article defaultItem, final boolean refresh,
                            DataCallback<Article, ArticleDetailContext> callback) {
        final Article article = existItem != null ? existItem : defaultItem;
        final FeedCountManager manager = FeedCountManager.getInstance(context);
        execute(article, new Task<ArticleDetailContext>() {
            @Override
            public ArticleDetailContext run() {
                ArticleDetailContext detail = refresh ? null : manager.queryDetail(article, false);
                if (detail == null) {
                    detail = FeedQuery.fetchDetail(manager, article, refresh, params.getEnterFrom());
                }
                return detail;
            }
        }, new DataCallback<Article, ArticleDetailContext>() {
            @Override
            public void onLoaded(Article item, ArticleDetailContext detail) {
                if (detail != null && detail.valid) {
                    item.content = detail.content;
                    params.article = item;
                    params.detailModel = detail;
                    AppContext.getInstance().cacheArticle(item);
                }
                callback.onLoaded(item, detail);
            }
        });
    }

    /** Loads the detail of article for a page of the screen (refresh: not the local copy). */
    public void loadArticleInfo(String category, Article article, ItemModel model, boolean refresh,
                                DataCallback<Article, ArticleDetailContext> callback) {
        loadArticle(model != null ? model.itemKey : article.getItemKey(), article, article, refresh, callback);
    }

    /** Loads the article named by params again, for the given list category. */
    public void loadArticle(String category) {
        if (params.article != null) {
            loadArticle(params.article.getItemKey(), params.article, params.article, true,
                    new DataCallback<Article, ArticleDetailContext>() {
                    });
        }
    }

    private ArticleInfo requestInfo(long groupId, long itemId, String source) throws Exception {
        StringBuilder url = new StringBuilder(INFO_URL).append("?group_id=").append(groupId)
                .append("&item_id=").append(itemId);
        if (params.adId > 0) {
            url.append("&ad_id=").append(params.adId);
        }
        if (source != null) {
            url.append("&from=").append(source);
        }
        if (pageIndex > 0) {
            url.append("&page=").append(pageIndex);
        }
        String body = NetworkUtils.executeGet(-1, url.toString());
        JSONObject data = new JSONObject(body).optJSONObject("data");
        return data != null ? ArticleInfo.parse(groupId, data) : null;
    }

    private void fetchInfo(final Article article, final String source, final DataCallback<Article, ArticleInfo> callback) {
        if (article == null) {
            return;
        }
        execute(article, new Task<ArticleInfo>() {
            @Override
            public ArticleInfo run() throws Exception {
                return requestInfo(article.groupId, article.itemId, source);
            }
        }, new DataCallback<Article, ArticleInfo>() {
            @Override
            public void onLoaded(Article item, ArticleInfo info) {
                if (info != null) {
                    infoCache.put(item.groupId, info);
                }
                callback.onLoaded(item, info);
            }
        });
    }

    /** Fetches the article's information (scripts, media account, related news) from the server. */
    public void fetchArticleInfo(String itemKey, Article article, String source,
                                 DataCallback<Article, ArticleInfo> callback) {
        fetchInfo(article, source, callback);
    }

    /** Loads the information of the article in params, by its group id. */
    public void loadArticleInfo(String itemKey, long groupId, ArticleInfoLoadCallback callback) {
        Article article = params.article != null && params.article.groupId == groupId
                ? params.article : new Article(groupId, 0, 0);
        fetchInfo(article, params.detailSource, callback);
    }

    /** Loads the related news of article (part of its information). */
    public void loadRelated(String category, Article article, String currentCategory,
                            DataCallback<Article, ArticleInfo> callback) {
        fetchInfo(article, category, callback);
    }

    /** Loads the comments part of the article's detail again. */
    public void loadComments(String category, Article article, String logExtra,
                             DataCallback<Article, ArticleDetailContext> callback) {
        loadArticle(article.getItemKey(), article, article, true, callback);
    }

    /** Sends the reader's action on an article; the answer says whether the server took it. */
    public void loadData(String category, final ActionInfo info, DataCallback<ActionInfo, Boolean> callback) {
        execute(info, new Task<Boolean>() {
            @Override
            public Boolean run() throws Exception {
                Map<String, String> form = new HashMap<>();
                form.put("action", String.valueOf(info.action));
                form.put("group_id", String.valueOf(info.article.groupId));
                form.put("item_id", String.valueOf(info.article.itemId));
                String body = NetworkUtils.executePost(-1, AccountManager2.ITEM_ACTION_URL, form);
                return new JSONObject(body).optInt("err_no", -1) == 0;
            }
        }, callback);
    }

    public ArticleInfo getArticleInfo(long groupId) {
        return infoCache.get(groupId);
    }

    public ArticleInfo getCachedInfo(long groupId) {
        return infoCache.get(groupId);
    }

    public void setJsonData(JSONObject json) {
        jsonData = json;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        List<Runnable> ready = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : ready) {
            r.run();
        }
    }

    public void destroy() {
        destroyed = true;
        pending.clear();
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
    }

    public void onDestroy() {
        destroy();
    }
}
