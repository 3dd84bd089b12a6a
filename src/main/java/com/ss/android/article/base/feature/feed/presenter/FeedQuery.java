/*
 * Builds a request from an ArticleQueryObj, runs it on its own thread, and writes every result
 * back into that same object before handing it to the handler. run posts MSG_START, then either
 * reads the local feed store or calls fetch, and finally posts MSG_OK or MSG_ERROR unless cancel
 * was called. fetch chooses the feed or history endpoint depending on whether a category is set.
 * It parses cells with parseItem, fills in the paging and timing fields, and saves the items
 * through FeedCountManager. fetchDetail is a separate static path for loading an article's
 * content.
 */
package com.ss.android.article.base.feature.feed.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.common.ApiThread;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one {@link ArticleQueryObj} on its own thread: a category's feed, or a page of a history list
 * (favourites, read or pushed articles), from the server (a local-only query reads the feed items kept
 * from earlier loads); posts its start and result to the handler.
 */
public class FeedQuery extends Thread {
    /**
     * Used when the query has a category; HISTORY_URL serves queries whose category is null.
     */
    static final String FEED_URL = AccountManager2.API_HOST + "/api/news/feed/v1/";
    static final String HISTORY_URL = AccountManager2.API_HOST + "/api/article/history/v1/";
    static final String DETAIL_URL = AccountManager2.API_HOST + "/api/article/content/v1/";
    /** Error codes of a result: no network, a failed request, an answer the app cannot read. */
    public static final int ERROR_NO_NETWORK = 12;
    public static final int ERROR_NETWORK = 15;
    public static final int ERROR_SERVER = 18;

    private final Context context;
    private final Handler handler;
    private final ArticleQueryObj query;
    /**
     * Volatile because cancel is called from another thread, while run reads the flag on this one.
     */
    private volatile boolean canceled;

    public FeedQuery(Context context, Handler handler, ArticleQueryObj query) {
        super("FeedQuery");
        // The application context is kept, so the thread does not hold on to an activity; a null
        // context stays null.
        this.context = context != null ? context.getApplicationContext() : null;
        this.handler = handler;
        this.query = query;
    }

    /** Whether the query reads the local copy before the network. */
    public boolean needTryLocal() {
        return query.localFirst || query.localOnly;
    }

    public void cancel() {
        // Cancelling only suppresses the final message. MSG_START has already been posted, and the
        // read or request still runs to the end.
        canceled = true;
    }

    @Override
    public void run() {
        // The start message goes out before any work, so the handler sees it even for a query that
        // is later cancelled.
        handler.obtainMessage(ArticleQueryHandler.MSG_START, query).sendToTarget();
        boolean ok = false;
        if (query.localOnly) {
            // The local copy: the articles this category's feed loaded before.
            query.fromLocal = true;
            query.data.addAll(FeedCountManager.getInstance(context).queryFeed(query.category, query.bottomTime, query.count));
            // An empty local read counts as a failure, and both error fields are set to
            // ERROR_NO_NETWORK.
            ok = !query.data.isEmpty();
            if (!ok) {
                query.errorCode = ERROR_NO_NETWORK;
                query.error = ERROR_NO_NETWORK;
            }
        } else {
            ok = fetch();
        }
        if (!canceled) {
            handler.obtainMessage(ok ? ArticleQueryHandler.MSG_OK : ArticleQueryHandler.MSG_ERROR, query).sendToTarget();
        }
    }

    private boolean fetch() {
        // A null category selects the history endpoint, with list_type and max_cursor; otherwise
        // the feed endpoint is used with time bounds and an offset.
        StringBuilder url = new StringBuilder(query.category != null ? FEED_URL : HISTORY_URL);
        url.append("?count=").append(query.count);
        if (query.category != null) {
            // Only the category is URL-encoded; the other values appended are numbers.
            url.append("&category=").append(android.net.Uri.encode(query.category));
            url.append("&min_behot_time=").append(query.topTime);
            url.append("&max_behot_time=").append(query.bottomTime);
            url.append("&offset=").append(query.offset);
        } else {
            url.append("&list_type=").append(query.listType);
            url.append("&max_cursor=").append(query.maxCursor);
            if (!TextUtils.isEmpty(query.queryType)) {
                url.append("&query_type=").append(query.queryType);
            }
        }
        try {
            query.netStartTime = System.currentTimeMillis();
            String body = NetworkUtils.executeGet(-1, url.toString());
            // The parse timer starts at the same instant the network timer ends, so the two
            // durations do not overlap.
            query.netEndTime = query.parseStartTime = System.currentTimeMillis();
            query.networkDuration = query.netEndTime - query.netStartTime;
            JSONObject json = new JSONObject(body);
            // The server's error answer: a failed query, not an empty page.
            if (!ApiThread.isApiSuccess(json)) {
                // The server's error answer: a failed query, not an empty page.
                query.errorCode = query.error = ERROR_SERVER;
                return false;
            }
            JSONArray data = json.optJSONArray("data");
            // A missing "data" array gives zero items but still counts as a success.
            for (int i = 0; data != null && i < data.length(); i++) {
                FeedItem item = parseItem(data.getJSONObject(i), query.category);
                if (item != null) {
                    query.data.add(item);
                }
            }
            query.hasMore = json.optBoolean("has_more");
            query.minCursor = json.optLong("min_cursor");
            query.moreFlag = query.hasMore;
            // is_continuous defaults to true when the key is absent; moreFlag copies has_more.
            query.isContinuous = json.optBoolean("is_continuous", true);
            for (FeedItem item : query.data) {
                // A minBehotTime of zero or less counts as unset. Starting from 0, items with hot
                // times 300, 100 and 200 give minBehotTime 100 and, if resultTopTime starts at 0,
                // a resultTopTime of 300.
                if (query.minBehotTime <= 0L || item.behotTime < query.minBehotTime) {
                    query.minBehotTime = item.behotTime;
                }
                query.resultTopTime = Math.max(query.resultTopTime, item.behotTime);
            }
            // The bottom of the new window is the oldest hot time among the parsed items, combined
            // with any minBehotTime the query already carried.
            query.resultBottomTime = query.minBehotTime;
            if (query.isRefresh) {
                query.lastRefreshTime = System.currentTimeMillis();
            }
            query.parseEndTime = System.currentTimeMillis();
            query.parseDuration = query.parseEndTime - query.parseStartTime;
            // Saved under the query's category, which is null for history queries; the parsed
            // items are passed even when there are none.
            FeedCountManager.getInstance(context).saveFeed(query.category, query.data);
            return true;
        } catch (org.json.JSONException e) {
            query.errorCode = query.error = ERROR_SERVER;
        } catch (Exception e) {
            query.errorCode = query.error = ERROR_NETWORK;
        }
        return false;
    }

    static FeedItem parseItem(JSONObject json, String category) {
        // A cell with no cell_type is parsed as an article.
        int cellType = json.optInt("cell_type", FeedItem.CELL_ARTICLE);
        FeedItem item;
        if (cellType == FeedItem.CELL_ARTICLE) {
            Article article = new Article(json.optLong("group_id"), json.optLong("item_id"), json.optInt("aggr_type"));
            // The fields set after parseFromJson overwrite whatever it set for title, abstract,
            // source, URL and group flags.
            article.parseFromJson(json);
            article.title = json.optString("title");
            article.abstractText = json.optString("abstract");
            article.source = json.optString("source");
            article.articleUrl = json.optString("article_url");
            article.groupFlags = json.optInt("group_flags");
            item = new FeedItem(cellType, article);
        } else {
            // A non-article cell keeps only its group id, title and hot time from the JSON.
            item = new FeedItem(cellType);
            item.groupId = json.optLong("group_id");
            item.title = json.optString("title");
            item.behotTime = json.optLong("behot_time");
        }
        item.category = category;
        item.cursor = json.optLong("cursor");
        item.adId = json.optLong("ad_id");
        // An absent log_extra becomes null rather than an empty string.
        item.logExtra = json.optString("log_extra", null);
        item.logPb = json.optJSONObject("log_pb");
        item.cellFlag = json.optInt("cell_flag");
        return item;
    }

    /**
     * Loads an article's content from the server and keeps it in the manager; returns the loaded detail,
     * or null when it could not be loaded.
     */
    public static ArticleDetailContext fetchDetail(FeedCountManager manager, Article article, boolean refresh,
                                                   String from) {
        if (article == null) {
            return null;
        }
        try {
            // With refresh set, the URL gets "&refresh=1"; the ids come from the article as they
            // are.
            String body = NetworkUtils.executeGet(-1, DETAIL_URL + "?group_id=" + article.groupId
                    + "&item_id=" + article.itemId + (refresh ? "&refresh=1" : ""));
            JSONObject data = new JSONObject(body).optJSONObject("data");
            // An answer with no "data" object returns null and saves nothing.
            if (data == null) {
                return null;
            }
            ArticleDetailContext detail = new ArticleDetailContext();
            detail.content = data.optString("content");
            detail.info = article;
            // A detail with empty content is marked invalid, but it is still saved and returned.
            detail.valid = !TextUtils.isEmpty(detail.content);
            if (manager != null) {
                manager.saveDetail(article, detail);
            }
            return detail;
        } catch (Exception e) {
            return null;
        }
    }
}
