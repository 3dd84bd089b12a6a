package com.ss.android.article.base.feature.app;

import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rules on feed cells and article flags: merging pages of a list without repeats, and what an article's
 * flags allow (video, detail page, opening in a new task).
 */
public class FeedItemUtils {
    /** Group flag bits: a video, a detail page that is not allowed, opening in a new task. */
    public static final int FLAG_VIDEO = Article.FLAG_VIDEO;
    public static final int FLAG_NO_DETAIL = 0x40;
    public static final int FLAG_NEW_TASK = 0x10000;

    private static String keyOf(FeedItem item) {
        if (item.article != null) {
            return item.article.getItemKey();
        }
        return item.cellType + "_" + item.groupId + "_" + item.adId;
    }

    /** The new items that the list does not hold yet, in their order. */
    public static List<FeedItem> filterNewItems(List<FeedItem> existing, List<FeedItem> incoming) {
        List<FeedItem> result = new ArrayList<FeedItem>();
        if (incoming == null) {
            return result;
        }
        Set<String> keys = new HashSet<String>();
        if (existing != null) {
            for (FeedItem item : existing) {
                keys.add(keyOf(item));
            }
        }
        for (FeedItem item : incoming) {
            if (item != null && keys.add(keyOf(item))) {
                result.add(item);
            }
        }
        return result;
    }

    /** Same as {@link #filterNewItems}: the page's items that the list lacks. */
    public static List<FeedItem> mergeNewItems(List<FeedItem> existing, List<FeedItem> incoming) {
        return filterNewItems(existing, incoming);
    }

    /**
     * The items of a page to put in a list: with fullReplace all of them; else those the old list lacks
     * (the callers add the old items themselves).
     */
    public static List<FeedItem> mergeItems(List<FeedItem> oldItems, List<FeedItem> newItems, boolean fullReplace) {
        if (fullReplace || oldItems == null) {
            return newItems != null ? new ArrayList<FeedItem>(newItems) : new ArrayList<FeedItem>();
        }
        return filterNewItems(oldItems, newItems);
    }

    public static boolean isFlagSet(long flags) {
        return (flags & FLAG_NEW_TASK) != 0;
    }

    public static boolean hasVideoFlag(int groupFlags) {
        return (groupFlags & FLAG_VIDEO) != 0;
    }

    public static boolean isVideoArticle(Article article) {
        return article != null && article.hasVideo();
    }

    public static boolean isDetailAllowed(int groupFlags) {
        return (groupFlags & FLAG_NO_DETAIL) == 0;
    }

    /** A video that may play by itself in the list: one the server marked so, not a live one. */
    public static boolean isAutoPlayEligible(Article article) {
        return isVideoArticle(article) && article.autoPlay && !article.isLive();
    }
}
