package com.ss.android.article.base.feature.app.db;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The article screens' local store for this process: search history by search type (newest first),
 * read times, the counts of cells the reader acted on, the article details already loaded, and the
 * feed items each category loaded (read back when the feed is read locally).
 */
public class FeedCountManager {
    private static FeedCountManager sInstance;

    private final Map<Integer, LinkedHashMap<String, Long>> searchHistory = new HashMap<Integer, LinkedHashMap<String, Long>>();
    private final Map<String, Long> readTimes = new HashMap<String, Long>();
    private final Map<String, Integer> counts = new HashMap<String, Integer>();
    private final Map<String, ArticleDetailContext> details = new HashMap<String, ArticleDetailContext>();
    private final Map<String, LinkedHashMap<Long, FeedItem>> feeds = new HashMap<String, LinkedHashMap<Long, FeedItem>>();

    private FeedCountManager() {
    }

    public static synchronized FeedCountManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FeedCountManager();
        }
        return sInstance;
    }

    public synchronized void addSearchHistory(int type, String query, long time) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        LinkedHashMap<String, Long> history = searchHistory.get(type);
        if (history == null) {
            history = new LinkedHashMap<String, Long>();
            searchHistory.put(type, history);
        }
        history.remove(query);
        history.put(query, time);
    }

    /** Up to limit entries of a search type, the newest first. */
    public synchronized List<String> getSearchHistory(int type, int limit) {
        List<String> result = new ArrayList<String>();
        LinkedHashMap<String, Long> history = searchHistory.get(type);
        if (history != null) {
            List<String> all = new ArrayList<String>(history.keySet());
            for (int i = all.size() - 1; i >= 0 && result.size() < limit; i--) {
                result.add(all.get(i));
            }
        }
        return result;
    }

    public synchronized void deleteSearchHistory(int type, String query) {
        LinkedHashMap<String, Long> history = searchHistory.get(type);
        if (history != null) {
            history.remove(query);
        }
    }

    public synchronized void clearSearchHistory(int type) {
        searchHistory.remove(type);
    }

    /** Records when an article was read; the list time (forList) and the detail time are kept apart. */
    public synchronized void updateReadTime(long groupId, long itemId, long time, boolean forList) {
        readTimes.put(groupId + "_" + itemId + (forList ? "_list" : "_detail"), time);
    }

    public synchronized long getReadTime(long groupId, long itemId, boolean forList) {
        Long time = readTimes.get(groupId + "_" + itemId + (forList ? "_list" : "_detail"));
        return time != null ? time : 0L;
    }

    public synchronized void addCount(int cellType, long feedId, int feedType) {
        String key = cellType + "_" + feedId + "_" + feedType;
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
    }

    public synchronized int getCount(int cellType, long feedId, int feedType) {
        Integer count = counts.get(cellType + "_" + feedId + "_" + feedType);
        return count != null ? count : 0;
    }

    /** The detail loaded before for the article, or null; with full false, only one whose content is there. */
    public synchronized ArticleDetailContext queryDetail(Article article, boolean full) {
        if (article == null) {
            return null;
        }
        ArticleDetailContext context = details.get(article.getItemKey());
        if (context != null && !full && TextUtils.isEmpty(context.content)) {
            return null;
        }
        return context;
    }

    public synchronized void saveDetail(Article article, ArticleDetailContext context) {
        if (article != null && context != null) {
            details.put(article.getItemKey(), context);
        }
    }

    /** Keeps the articles a category's feed loaded (by group id). */
    public synchronized void saveFeed(String category, List<FeedItem> items) {
        if (category == null || items == null) {
            return;
        }
        LinkedHashMap<Long, FeedItem> kept = feeds.get(category);
        if (kept == null) {
            kept = new LinkedHashMap<Long, FeedItem>();
            feeds.put(category, kept);
        }
        for (FeedItem item : items) {
            if (item != null && item.groupId > 0) {
                kept.put(item.groupId, item);
            }
        }
    }

    /** The kept articles of a category older than bottomTime (all when 0), newest first, at most count. */
    public synchronized List<FeedItem> queryFeed(String category, long bottomTime, int count) {
        List<FeedItem> result = new ArrayList<FeedItem>();
        LinkedHashMap<Long, FeedItem> kept = category != null ? feeds.get(category) : null;
        if (kept != null) {
            for (FeedItem item : kept.values()) {
                if (bottomTime <= 0 || item.behotTime < bottomTime) {
                    result.add(item);
                }
            }
        }
        java.util.Collections.sort(result, new java.util.Comparator<FeedItem>() {
            @Override
            public int compare(FeedItem a, FeedItem b) {
                return Long.compare(b.behotTime, a.behotTime);
            }
        });
        return count > 0 && result.size() > count ? new ArrayList<FeedItem>(result.subList(0, count)) : result;
    }
}
